package app.order.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.calculation2.CalculationScreens
import app.calculation2.CounterControls
import app.mapping3.ExtrasSettings
import app.sliding.SizeText
import app.sliding.UnitKind
import app.ui3.ErrorText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/**
 * One extra of the options sheet (the explicit form is CatalogScreensRest.QuantitySection): its title and count, then
 * why it can't be had, or a stepper and the catalog price.
 */
@Composable
fun StockLengthField(
    sheetModel: UnitKind,
    extrasSettings: ExtrasSettings?,
    widthMm: Int?,
    extraItems: List<AccessoryListItem>,
    currency: CurrencyMeta,
    onClickHandler: (Int?) -> Unit,
) {
    CatalogScreens.LabeledValue(CalculationScreens.toLocalizedName(sheetModel), CatalogScreens.formatCountWithUnit(sheetModel, widthMm))
    if (extrasSettings is SizeText) {
        ErrorText(extrasSettings.text)
        return
    }
    // Sills and ebbs are counted in millimetres with a step of 50, the rest in pieces.
    val millimetres = sheetModel == UnitKind.SILL || sheetModel == UnitKind.EBB
    CounterControls.Stepper(widthMm, onClickHandler, Modifier, if (millimetres) 50 else 1, if (millimetres) "мм" else "шт", currentComposer, 0, 0)
    CatalogScreens.AccessoryRow(sheetModel, extraItems, currency)
}
