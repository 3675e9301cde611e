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

private val gasTypes = mapOf("NONE" to "Нет", "ARGON" to "Аргон", "KRYPTON" to "Криптон")
private val spacerTypes = mapOf("STANDARD" to "Обычная", "WARM" to "Тёплая (TPS)")
/**
 * linkedMapOf keeps insertion order, so SIMPLE is listed before LAYERED in the selector.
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
    CatalogField("Наименование", d.name, { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 21)) })
    CatalogField("Код (RAL / артикул плёнки)", d.code, { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 8)) })
    // A finish without a label falls back to its raw code.
    SelectorRow(
        "Вид",
        d.colorKind,
        (GlazingOptions.filmFinishes as List<String>).map { it to (finishes[it] ?: it) },
        { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 7)) },
    )

    // An empty side means it is not set.
    SelectorRow(
        "Сторона",
        d.side,
        listOf("" to "— не задано —") + (GlazingOptions.laminationTypes as List<String>).map { it to (glazingSides[it] ?: it) },
        { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 15)) },
    )
    // Every code in GlazingOptions.colorTypes needs a label in colorLabels, or getValue throws.
    SelectorRow(
        "Тариф (ценовая группа)",
        d.priceTier,
        (GlazingOptions.colorTypes as List<String>).map { it to GlazingOptions.colorLabels.getValue(it) as String },
        { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 20)) },
    )
    // Warn when the tariff and the lamination side disagree.
    val tierWarning = when {
        // The checks run in order. An empty or other side matches neither branch and gets the
        // default hint.
        d.side == "ONE_SIDED" && d.priceTier != "COMBINED" -> "Для односторонней ламинации обычно применяется тариф «Комбинированная» — он дешевле двусторонней. Проверьте по прайсу."
        d.side == "TWO_SIDED" && d.priceTier == "COMBINED" -> "Тариф «Комбинированная» — цена односторонней ламинации, а сторона указана двусторонняя. Проверьте по прайсу."
        else -> null
    }
    // A message is always shown: the tariff warning if there is one, otherwise the note that the
    // surcharge does not change the tariff price.
    HintText(tierWarning ?: "По тарифу берётся цена профиля из прайса — на неё надбавка за м² не влияет.")
    CatalogField("Надбавка, ${currency.symbol}/м²", d.surcharge, { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 6)) }, KeyboardType.Decimal)
    MaterialPicker(d.compatibleWith, { v -> viewModel.updateColorDraft(DraftFieldUpdate(v, 10)) })
    // Swatch preview of the sample colour next to its hex code.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hex is trimmed so surrounding spaces do not stop it from parsing. The label below
        // uses the same trimmed text.
        Avatar(ColorUtils.parseHexColor(d.hex.trim()).takeIf { it.isSpecified }, Modifier.padding(end = 12.dp))
        StyledText(
            if (d.hex.isBlank()) "Без цвета эскиз изделия не перекрасится" else d.hex.trim(),
            TextStyles.headlineSmall,
        )
    }

    CatalogField("Цвет образца (#RRGGBB)", d.hex, { v -> viewModel.updateColorDraft { it.copy(hex = v) } })
}

@Composable
fun GlassUnitEditor(
    editor: Glazing,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    CatalogField("Наименование", d.name, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 13)) })
    CatalogField("Формула", d.formula, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 5)) })
    CatalogField("Камер", d.chambers, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 22)) }, KeyboardType.Number)
    CatalogField("Толщина, мм", d.thicknessMm, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 1)) }, KeyboardType.Number)
    // Every code in GlazingOptions.gasTypes needs a label in gasTypes; getValue throws
    // NoSuchElementException on a missing key.
    SelectorRow("Газ", d.gasFill, (GlazingOptions.gasTypes as List<String>).map { it to gasTypes.getValue(it) }, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 3)) })
    // Every code in GlazingOptions.glassTypes needs a label in spacerTypes, or getValue throws
    // here.
    SelectorRow("Рамка", d.spacerType, (GlazingOptions.glassTypes as List<String>).map { it to spacerTypes.getValue(it) }, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 2)) })
    CatalogField("Ширина рамки, мм", d.spacerWidthMm, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 16)) }, KeyboardType.Number)
    CatalogField("Ug", d.ugCoefficient, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 4)) }, KeyboardType.Decimal)
    BooleanSwitch("i-стекло (энергосбереж.)", d.lowEmissivity, { v -> viewModel.updateGlazingDraft { it.copy(lowEmissivity = v) } })
    BooleanSwitch("Закалённое", d.tempered, { v -> viewModel.updateGlazingDraft { it.copy(tempered = v) } })
    BooleanSwitch("Триплекс", d.laminatedTriplex, { v -> viewModel.updateGlazingDraft { it.copy(laminatedTriplex = v) } })
    // In layered mode the price is entered per component instead of per m².
    SelectorRow("Способ ценообразования", d.compositionMode, pricingModes.toList(), { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 14)) })
    // Any mode other than "LAYERED", including an empty or unknown code, shows the single per-m²
    // price field.
    if (d.compositionMode != "LAYERED") {
        CatalogField("Цена, ${currency.symbol}/м²", d.price, { v -> viewModel.updateGlazingDraft(DraftFieldUpdate(v, 11)) }, KeyboardType.Decimal)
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
    // One field per Filter entry, in declaration order. Linear components are priced per running
    // metre and the rest per m².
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
    CatalogField("Наименование", d.name, { v -> viewModel.updateSandwichDraft(DraftFieldUpdate(v, 17)) })
    CatalogField("Толщина, мм", d.thicknessMm, { v -> viewModel.updateSandwichDraft(DraftFieldUpdate(v, 12)) }, KeyboardType.Number)
    CatalogField("Цвет", d.colorName, { v -> viewModel.updateSandwichDraft(DraftFieldUpdate(v, 18)) })
    CatalogField("Цена за м², ${currency.symbol}", d.price, { v -> viewModel.updateSandwichDraft(DraftFieldUpdate(v, 19)) }, KeyboardType.Decimal)
}

/** A yes/no toggle rendered as a selector row. */
@Composable
private fun BooleanSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // SelectorRow works with string keys, so the flag goes through "yes"/"no"; any value other
    // than "yes" reads back as false.
    SelectorRow(label, if (checked) "yes" else "no", listOf("no" to "Нет", "yes" to "Да")) {
        onChange(it == "yes")
    }
}
