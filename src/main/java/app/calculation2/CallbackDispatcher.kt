package app.calculation2

import app.formula.countChangedDrafts
import app.lengths.StockLengthViewModel
import app.remnants.RemnantReceiptViewModel
import app.units.Editability
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.production.data.StockLengthOption
import kotlinx.coroutines.flow.update

/** Shared callback object; [kind] selects which captured action runs on [receiver] with [argument]. */
class CallbackDispatcher(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * kind must match the receiver and argument types, or the casts throw ClassCastException.
     * The result is always Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> (receiver as (Any?) -> Unit).invoke(argument)
            3 -> (receiver as (Any?) -> Unit).invoke(argument)
            6 -> (receiver as (Any?) -> Unit).invoke((argument as ProductionOrder).id)
            8 -> {
                val viewModel = receiver as StockLengthViewModel
                val materialId = (argument as CuttableMaterial).materialId
                val state = viewModel.stateFlow
                // Edits start only when nothing is saving and the material is editable; input,
                // error and message are cleared.
                if (!state.value.busy && viewModel.getEditability(materialId) == Editability.EDITABLE) {
                    state.update {
                        it.copy(editingMaterialId = materialId, input = "", inputError = null, message = null)
                    }
                }
            }
            9 -> {
                val viewModel = receiver as StockLengthViewModel
                val length = (argument as StockLengthOption).stickLengthMm
                val state = viewModel.stateFlow
                if (viewModel.canEdit) {
                    // Switching stock length is refused while unsaved length changes exist, and a
                    // message is shown instead.
                    if (countChangedDrafts(state.value) > 0) {
                        state.update { it.copy(message = "Сначала сохраните или отмените изменения длин") }
                    } else {
                        state.update { it.copy(message = null, confirmingLengthMm = length) }
                    }
                }
            }
            16 -> (receiver as (Any?) -> Unit).invoke((argument as LanviTixListItem).id)
            23 -> (receiver as (Any?) -> Unit).invoke(argument)
            24 -> {
                val viewModel = receiver as RemnantReceiptViewModel
                val colorId = (argument as ColorItem).id
                viewModel.updateState { copy(selectedColor = colorId) }
            }
            25 -> {
                val viewModel = receiver as RemnantReceiptViewModel
                val material = argument as MaterialListItem
                viewModel.updateState { copy(selectedMaterial = material) }
            }
            // Kinds 0, 2, 4, 5, 7, 12 to 15, 17 to 19 and 26 and above stand unchanged in CallbackDispatcherRest.kt (left out:
            // their receivers stand nowhere under any name); 10, 11 and 20 to 22 were foundation's and OkHttp's (src/lib-halves).
            else -> Unit
        }
        return Unit
    }
}
