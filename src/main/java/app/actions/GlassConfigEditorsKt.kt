/*
 * Renders Compose form editors for catalogue drafts: profile colours, glass units and panels. Each
 * editor reads the current draft from its editor object and shows one field or selector per
 * property. Edits go back to CatalogViewModel, mostly through a DraftBinder built with a different
 * integer per field, so the screen recomposes with the updated draft. SelectorRow options are
 * code-to-label pairs, and the code is the value stored in the draft. GlassUnitEditor uses
 * compositionMode to choose between a single per-m² price field and ChamberGlassEditor's
 * per-component prices.
 */
@file:JvmName("GlassConfigEditorsKt")

package app.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.isSpecified
import app.diagram.ColorUtils
import app.catalog.Filter
import app.catalog.GlazingDraft
import app.catalog.GlazingOptions
import app.catalog.editPrice
import app.catalog.finishes
import app.catalog.glazingSides
import app.ui3.Avatar
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta

/**
 * These maps turn stored codes into display labels, and getValue lookups below rely on them having
 * an entry for every code they receive.
 */
private val gasTypes = mapOf("NONE" to "Нет", "ARGON" to "Аргон", "KRYPTON" to "Криптон")
private val spacerTypes = mapOf("STANDARD" to "Обычная", "WARM" to "Тёплая (TPS)")
/**
 * linkedMapOf keeps insertion order, so toList() in GlassUnitEditor lists SIMPLE before LAYERED.
 */
private val pricingModes = linkedMapOf(
    "SIMPLE" to "Простой (цена за м² целиком)",
    "LAYERED" to "Послойный (цена по составу)"
)

/**
 * Editor for a profile colour draft: name, code, finish kind, lamination side,
 * tariff, per-m² surcharge, compatibility and a swatch colour.
 */
@Composable
fun ProfileEditor(
    editor: Color,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    CatalogField("Наименование", d.name, DraftBinder(viewModel, 1))
    CatalogField("Код (RAL / артикул плёнки)", d.code, DraftBinder(viewModel, 10))
    SelectorRow(
        "Вид",
        d.colorKind,
        (GlazingOptions.filmFinishes as List<String>).map { it to (finishes[it] ?: it) },
        DraftBinder(viewModel, 19),
    )

    // An empty side means it is not set.
    SelectorRow(
        "Сторона",
        d.side,
        listOf("" to "— не задано —") + (GlazingOptions.laminationTypes as List<String>).map { it to (glazingSides[it] ?: it) },
        DraftBinder(viewModel, 20),
    )
    SelectorRow(
        "Тариф (ценовая группа)",
        d.priceTier,
        (GlazingOptions.colorTypes as List<String>).map { it to GlazingOptions.colorLabels.getValue(it) as String },
        DraftBinder(viewModel, 21),
    )
    // Warn when the tariff and the lamination side disagree.
    val tierWarning = when {
        // For example, side ONE_SIDED with any tier other than COMBINED warns here, and TWO_SIDED
        // with COMBINED warns on the next line. Any other side, including the empty one, falls
        // through to null.
        d.side == "ONE_SIDED" && d.priceTier != "COMBINED" -> "Для односторонней ламинации обычно применяется тариф «Комбинированная» — он дешевле двусторонней. Проверьте по прайсу."
        d.side == "TWO_SIDED" && d.priceTier == "COMBINED" -> "Тариф «Комбинированная» — цена односторонней ламинации, а сторона указана двусторонняя. Проверьте по прайсу."
        else -> null
    }
    // When no warning applies, the general note about tariff pricing is shown instead.
    HintText(tierWarning ?: "По тарифу берётся цена профиля из прайса — на неё надбавка за м² не влияет.")
    CatalogField("Надбавка, ${currency.symbol}/м²", d.surcharge, DraftBinder(viewModel, 22), KeyboardType.Decimal)
    MaterialPicker(d.compatibleWith, DraftBinder(viewModel, 23))
    // Swatch preview of the sample colour next to its hex code.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The parsed colour is passed only when it is specified, and Avatar receives null
        // otherwise. The label shows the trimmed hex, or a notice when the hex is blank.
        Avatar(ColorUtils.parseHexColor(d.hex.trim()).takeIf { it.isSpecified }, Modifier.padding(end = 12.dp))
        StyledText(
            if (d.hex.isBlank()) "Без цвета эскиз изделия не перекрасится" else d.hex.trim(),
            TextStyles.headlineSmall,
        )
    }

    // Unlike the other fields, hex is written straight to the colour draft through
    // updateColorDraft and is stored untrimmed. Trimming happens only for the preview above.
    CatalogField("Цвет образца (#RRGGBB)", d.hex, { v -> viewModel.updateColorDraft { it.copy(hex = v) } })
}

@Composable
fun GlassUnitEditor(
    editor: Glazing,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    CatalogField("Наименование", d.name, DraftBinder(viewModel, 25))
    CatalogField("Формула", d.formula, DraftBinder(viewModel, 5))
    CatalogField("Камер", d.chambers, DraftBinder(viewModel, 6), KeyboardType.Number)
    CatalogField("Толщина, мм", d.thicknessMm, DraftBinder(viewModel, 7), KeyboardType.Number)
    // Every code in GlazingOptions.gasTypes needs a label in gasTypes; getValue throws
    // NoSuchElementException on a missing key.
    SelectorRow("Газ", d.gasFill, (GlazingOptions.gasTypes as List<String>).map { it to gasTypes.getValue(it) }, DraftBinder(viewModel, 8))
    SelectorRow("Рамка", d.spacerType, (GlazingOptions.glassTypes as List<String>).map { it to spacerTypes.getValue(it) }, DraftBinder(viewModel, 9))
    CatalogField("Ширина рамки, мм", d.spacerWidthMm, DraftBinder(viewModel, 11), KeyboardType.Number)
    CatalogField("Ug", d.ugCoefficient, DraftBinder(viewModel, 3), KeyboardType.Decimal)
    BooleanSwitch("i-стекло (энергосбереж.)", d.lowEmissivity, DraftBinder(viewModel, 2))
    BooleanSwitch("Закалённое", d.tempered, DraftBinder(viewModel, 14))
    BooleanSwitch("Триплекс", d.laminatedTriplex, DraftBinder(viewModel, 13))
    // In layered mode the price is entered per component instead of per m².
    SelectorRow("Способ ценообразования", d.compositionMode, pricingModes.toList(), DraftBinder(viewModel, 12))
    // Any mode other than LAYERED, including an unset one, shows the single per-m² price field.
    if (d.compositionMode != "LAYERED") {
        CatalogField("Цена, ${currency.symbol}/м²", d.price, DraftBinder(viewModel, 4), KeyboardType.Decimal)
    } else {
        ChamberGlassEditor(d, viewModel, currency)
    }
}

/**
 * Per-component price entry for a layered glass unit: one price per component,
 * either per m² or per linear metre.
 */
@Composable
fun ChamberGlassEditor(
    glazing: GlazingDraft,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    HintText(
        "Нужно заполнить поля «Стекло» по числу камер + 1. Рамка, осушитель и бутил считаются на контур каждой камеры, " +
            "герметик — один раз по внешнему периметру.",
    )
    // One field per Filter entry, in declaration order. The unit is linear metres when c.linear is
    // set and m² otherwise. A component with no stored price shows empty text, and each edit goes
    // through editPrice for that entry.
    Filter.entries.forEach { c ->
        val unit = if (c.linear) "пог.м" else "м²"
        CatalogField(
            "${c.label}, ${currency.symbol}/$unit",
            glazing.layers[c] as String? ?: "",
            { v -> viewModel.updateGlazingDraft { it.editPrice(c, v) } },
            KeyboardType.Decimal,
        )
    }
    HintText("Справочная цена за м² посчитается при сохранении и появится в списке.")
}

/**
 * Editor for a panel: name, thickness, colour and a per-m² price.
 */
@Composable
fun PanelEditor(
    editor: SandwichPanel,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    CatalogField("Наименование", d.name, DraftBinder(viewModel, 15))
    CatalogField("Толщина, мм", d.thicknessMm, DraftBinder(viewModel, 16), KeyboardType.Number)
    CatalogField("Цвет", d.colorName, DraftBinder(viewModel, 17))
    CatalogField("Цена за м², ${currency.symbol}", d.price, DraftBinder(viewModel, 18), KeyboardType.Decimal)
}

/** A yes/no toggle rendered as a selector row. */
@Composable
internal fun BooleanSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The Boolean is carried as a "yes"/"no" code, and the callback converts it back, so any value
    // other than "yes" becomes false.
    SelectorRow(label, if (checked) "yes" else "no", listOf("no" to "Нет", "yes" to "Да")) {
        onChange(it == "yes")
    }
}
