/*
 * Packs several UI callbacks into one function object. Each ActionLambda carries an integer kind
 * and two captured values. Its invoke method casts those values and its single argument to the
 * types that kind expects, then acts on them. The kinds cover row semantics, wizard preset and
 * profile-system updates, glazing choice, height measurement, lazy-list filling, facade drawing,
 * production filters and board loading, and color picking. Callers must put the captured values in
 * the order the branch reads them, or invoke fails with ClassCastException, and an unknown kind
 * throws IllegalArgumentException.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.calculation2.CalculationWizardViewModel
import app.calculation2.ChitParams
import app.calculation2.selectableEntries
import app.calculation.PassportItem
import app.calculations.SelectableEntry
import app.order.ContentState
import app.selrevio.SelreVioActions
import app.selrevio.SelreVioBodyInput
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionFilters
import app.lengths.ProductionViewModel
import app.mapping2.UserRole
import app.production.api.FacadeDrawingRequest
import app.sliding.CalcWizardState
import app.sliding.GlazingChoice
import app.sliding.LayoutPreset
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.production.data.ProductionBoardResponse

/**
 * Lambda that dispatches on [kind]; [first] and [second] hold its captured values.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {


    /**
     * Builds kind 15 with the order id first and the view model second, which is the order that
     * branch casts them in.
     */
    constructor(viewModel: OrderPrintViewModel, orderId: String) : this(15, orderId, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every branch returns Unit except kind 11, which returns the rebuilt CalcWizardState, so
        // callers of that kind must use the result.
        return when (kind) {
            // Semantics block for ListItemRow: p1 is the receiver, first is the spoken description
            // and second is the row Element; a disabled row is marked disabled but still reports
            // its selected flag.
            0 -> {
                val description = first as String
                val element = second as Element
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = description
                receiver.selected = element.selected
                if (!element.enabled) {
                    receiver.disabled()
                }
                Unit
            }

            // The preset is applied to the wizard state before onApplied runs, so the callback
            // sees the updated state.
            10 -> {
                val viewModel = first as CalculationWizardViewModel
                val onApplied = second as () -> Any?
                val preset = p1 as LayoutPreset
                viewModel.updateState(ChitParams(preset, 1))
                onApplied()
                Unit
            }

            11 -> {
                val lanviTixId = first as String
                val viewModel = second as CalculationWizardViewModel
                val state = p1 as CalcWizardState
                // rules stays null when the state is not a ContentState or no item has this id,
                // and then every color passes; otherwise only ids in allowedColorIds pass.
                // Example: with allowedColorIds [a, b], an interior color c and a secondary color
                // a, the result has interior null and secondary a.
                val rules = (viewModel.stateFlow.value.pelvaBex as? ContentState)?.items?.firstOrNull { it.id == lanviTixId }?.allowedColorIds
                val colorAllowed = { id: String, _: String -> rules == null || id in rules }
                val updated = state.copy(lanviTixId = lanviTixId)
                // Colors the new profile system does not allow are cleared
                val colorId = state.positionOptions.colorInteriorId
                val allowedColorId =
                    if (colorId != null && colorAllowed(colorId, lanviTixId)) colorId else null
                val secondaryColorId = state.colorId
                // This builds on updated, so the new lanviTixId is kept next to the filtered
                // secondary and position colors.
                updated.copy(
                    colorId =
                        if (secondaryColorId != null && colorAllowed(secondaryColorId, lanviTixId)) secondaryColorId else null,
                    positionOptions = state.positionOptions.copy(colorInteriorId = allowedColorId),
                )
            }

            12 -> {
                val choice = first as GlazingChoice
                val onPick = second as (String) -> Unit
                // True picks the tempered variant and false the base one; if the picked variant is
                // null, onPick is not called.
                val id = if (p1 as Boolean) {
                    choice.temperedVariant
                } else {
                    choice.baseVariant
                }
                if (id != null) {
                    onPick.invoke(id)
                }
                Unit
            }

            13 -> {
                val density = first as Density
                val onHeightMeasured = second as (Any?) -> Any?
                val available = (p1 as IntSize).height
                // A negative height is clamped to zero before conversion to Dp; for example, 120
                // px at density 2 gives 60 dp.
                val height = with(density) { (if (available >= 0) available else 0).toDp() }
                onHeightMeasured(height)
                Unit
            }

            14 -> {
                val passport = first as PassportItem
                val onSelect = second as (Any?) -> Any?
                val scope = p1 as LazyListScope
                val items = passport.items
                // Adds the passport's items to the lazy list with its current selection; onSelect
                // is cast to an entry callback, so it must accept a SelectableEntry.
                scope.selectableEntries(items, passport.selection, onSelect as (SelectableEntry) -> Unit)
                Unit
            }

            15 -> {
                val orderId = first as String
                val viewModel = second as OrderPrintViewModel
                val request = p1 as FacadeDrawingRequest
                // Only the request is passed on; the captured order id is not read here.
                viewModel.openFacade(request)
                Unit
            }

            16 -> {
                val viewModel = first as ProductionViewModel
                val dialogVisible = second as MutableState<Boolean>
                val filters = p1 as ProductionFilters
                // Filters go to the view model first, then false is written to the shared state to
                // hide the dialog.
                viewModel.applyFilters(filters)
                dialogVisible.value = false
                Unit
            }

            18 -> {
                val viewModel = first as ProductionViewModel
                val meta = second as CurrencyMeta
                val response = p1 as ProductionBoardResponse
                // The raw orders are stored before the rows are built and the UI state is
                // replaced, which also clears the loading flag.
                viewModel.orders = response.data
                val stateFlow = viewModel.uiState
                val value = stateFlow.value
                val rows = viewModel.buildRows(response.data, meta)
                val role = viewModel.role
                // showsMoney is true only for COMPANY_OWNER or SALES_MANAGER; a null role hides
                // money.
                stateFlow.value =
                    value.copy(
                        isLoading = false,
                        sections = rows,
                        currency = meta,
                        showsMoney = role != null && (role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER),
                    )
                Unit
            }

            23 -> {
                val input = first as SelreVioBodyInput
                val actions = second as SelreVioActions
                val item = p1 as ColorItem?
                if (input.inside) {
                    if (item != null) {
                        val id = item.id
                        if (id != null) {
                            actions.onInteriorColor(id)
                        }
                    }
                } else {
                    actions.onColor(input.selection.copy(colorId = item?.id))
                }
                Unit
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
