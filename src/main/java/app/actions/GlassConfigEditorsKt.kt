package app.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import api.result.ErrorMessage
import api.result.LabeledTextField
import api.result.MaterialPicker
import api.result.SelectorRow
import app.calculation2.CalculationScreens
import app.catalog.Filter
import app.catalog.GlassUnitDraft
import app.catalog.GlazingOptions
import app.catalog.Labels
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
    editor: ColorDraft,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    LabeledTextField("Наименование", d.name) { v ->
        viewModel.edit { it.copy(name = v) }
    }
    LabeledTextField(
        "Код (RAL / артикул плёнки)",
        d.code,
    ) { v -> viewModel.edit { it.copy(code = v) } }
    // A finish without a label falls back to its raw code.
    SelectorRow(
        "Вид",
        d.colorKind,
        GlazingOptions.filmFinishes.map { it to (Labels.finishes[it] ?: it) },
    ) { v -> viewModel.edit { it.copy(colorKind = v) } }

    // An empty side means it is not set.
    SelectorRow(
        "Сторона",
        d.side,
        listOf("" to "— не задано —") + GlazingOptions.laminationTypes.map { it to (Labels.glazingSides[it] ?: it) },
    ) { v -> viewModel.edit { it.copy(side = v) } }
    // Every code in GlazingOptions.colorTypes needs a label in colorLabels, or getValue throws.
    SelectorRow(
        "Тариф (ценовая группа)",
        d.priceTier,
        GlazingOptions.colorTypes.map { it to GlazingOptions.colorLabels.getValue(it) },
    ) { v -> viewModel.edit { it.copy(priceTier = v) } }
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
    ErrorMessage(tierWarning ?: "По тарифу берётся цена профиля из прайса — на неё надбавка за м² не влияет.")
    LabeledTextField("Надбавка, ${currency.symbol}/м²", d.surcharge, KeyboardType.Decimal) { v -> viewModel.edit { it.copy(surcharge = v) } }
    MaterialPicker(d.compatibleWith) { v ->
        viewModel.edit { it.copy(compatibleWith = v) }
    }
    // Swatch preview of the sample colour next to its hex code.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hex is trimmed so surrounding spaces do not stop it from parsing. The label below
        // uses the same trimmed text.
        Avatar(CalculationScreens.parseHexColor(d.hex.trim()), Modifier.padding(end = 12.dp))
        StyledText(
            if (d.hex.isBlank()) "Без цвета эскиз изделия не перекрасится" else d.hex.trim(),
            TextStyles.headlineSmall,
        )
    }

    LabeledTextField("Цвет образца (#RRGGBB)", d.hex) { v ->
        viewModel.edit { it.copy(hex = v) }
    }
}

@Composable
fun GlassUnitEditor(
    editor: GlazingDraft,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    val d = editor.draft
    LabeledTextField("Наименование", d.name) { v ->
        viewModel.edit { it.copy(name = v) }
    }
    LabeledTextField("Формула", d.formula) { v ->
        viewModel.edit { it.copy(formula = v) }
    }
    LabeledTextField("Камер", d.chambers, KeyboardType.Number) { v ->
        viewModel.edit { it.copy(chambers = v) }
    }
    LabeledTextField("Толщина, мм", d.thicknessMm, KeyboardType.Number) { v ->
        viewModel.edit { it.copy(thicknessMm = v) }
    }
    // Every code in GlazingOptions.gasFillCodes needs a label in gasTypes; getValue throws
    // NoSuchElementException on a missing key.
    SelectorRow("Газ", d.gasFill, GlazingOptions.gasFillCodes.map { it to gasTypes.getValue(it) }) { v ->
        viewModel.edit { it.copy(gasFill = v) }
    }
    // Every code in GlazingOptions.glassTypes needs a label in spacerTypes, or getValue throws
    // here.
    SelectorRow("Рамка", d.spacerType, GlazingOptions.glassTypes.map { it to spacerTypes.getValue(it) }) { v ->
        viewModel.edit { it.copy(spacerType = v) }
    }
    LabeledTextField("Ширина рамки, мм", d.spacerWidthMm, KeyboardType.Number) { v ->
        viewModel.edit { it.copy(spacerWidthMm = v) }
    }
    LabeledTextField("Ug", d.ugCoefficient, KeyboardType.Decimal) { v -> viewModel.edit { it.copy(ugCoefficient = v) } }
    BooleanSwitch("i-стекло (энергосбереж.)", d.lowEmissivity) { v ->
        viewModel.edit { it.copy(lowEmissivity = v) }
    }
    BooleanSwitch("Закалённое", d.tempered) { v ->
        viewModel.edit { it.copy(tempered = v) }
    }
    BooleanSwitch("Триплекс", d.laminatedTriplex) { v ->
        viewModel.edit { it.copy(laminatedTriplex = v) }
    }
    // In layered mode the price is entered per component instead of per m².
    SelectorRow("Способ ценообразования", d.compositionMode, pricingModes.toList()) { v ->
        viewModel.edit { it.copy(compositionMode = v) }
    }
    // Any mode other than "LAYERED", including an empty or unknown code, shows the single per-m²
    // price field.
    if (d.compositionMode != "LAYERED") {
        LabeledTextField("Цена, ${currency.symbol}/м²", d.price, KeyboardType.Decimal) { v -> viewModel.edit { it.copy(price = v) } }
    } else {
        ChamberGlassEditor(d, viewModel, currency)
    }
}

/**
 * Per-component price entry for a layered glass unit: one price per component,
 * either per m² or per linear metre.
 */
@Composable
private fun ChamberGlassEditor(
    glazing: GlassUnitDraft,
    viewModel: CatalogViewModel,
    currency: CurrencyMeta,
) {
    ErrorMessage(
        "Нужно заполнить поля «Стекло» по числу камер + 1. Рамка, осушитель и бутил считаются на контур каждой камеры, " +
            "герметик — один раз по внешнему периметру.",
    )
    // One field per Filter entry, in declaration order. Linear components are priced per running
    // metre and the rest per m².
    Filter.entries.forEach { c ->
        val unit = if (c.linear) "пог.м" else "м²"
        LabeledTextField(
            "${c.label}, ${currency.symbol}/$unit",
            glazing.layers[c] ?: "",
            KeyboardType.Decimal,
        ) { v -> viewModel.edit { it.editPrice(c, v) } }
    }
    ErrorMessage("Справочная цена за м² посчитается при сохранении и появится в списке.")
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
    LabeledTextField("Наименование", d.name) { v ->
        viewModel.edit { it.copy(name = v) }
    }
    LabeledTextField("Толщина, мм", d.thicknessMm, KeyboardType.Number) { v ->
        viewModel.edit { it.copy(thicknessMm = v) }
    }
    LabeledTextField("Цвет", d.colorName) { v ->
        viewModel.edit { it.copy(colorName = v) }
    }
    LabeledTextField("Цена за м², ${currency.symbol}", d.price, KeyboardType.Decimal) { v -> viewModel.edit { it.copy(price = v) } }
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
