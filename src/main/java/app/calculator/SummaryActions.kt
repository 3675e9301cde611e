package app.calculator

import app.calculation2.LayoutActions
import app.selrevio.GearExtrasInputs

/** The extras blocks of the options sheet, under the name the calculator screen builds them by. */
typealias ExtrasSheetInputs = GearExtrasInputs

/**
 * What the options sheet changes besides its inputs: the quantity, the connector and its side, and
 * the product parameters ([paramsActions]).
 */
data class SummaryActions(
    val onQuantityChange: (Int?) -> Unit,
    val onConnectorSelected: (String?) -> Unit,
    val onConnectorSideSelected: (String?) -> Unit,
    val paramsActions: LayoutActions,
)
