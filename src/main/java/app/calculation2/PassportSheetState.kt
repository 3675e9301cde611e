package app.calculation2

import com.welnomex.mobile.core.money.CurrencyMeta

/**
 * State of the passport picker sheets.
 *
 * @param open which sheet is open, or `null` when none is.
 * @param catalog the loaded materials catalog.
 * @param selected the current selection.
 * @param currency the tenant currency.
 * @param inputs the values entered on the materials sheet.
 * @param glazingQuery the glazing search text.
 */
data class PassportSheetState(
    val open: SetCodeRef?,
    val catalog: MaterialsCatalog,
    val selected: MaterialsSelection,
    val currency: CurrencyMeta,
    val inputs: MaterialsSheetInputs,
    val glazingQuery: String,
)
