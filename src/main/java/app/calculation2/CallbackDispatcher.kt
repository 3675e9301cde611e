/*
 * Holds one numbered action together with its receiver and argument, and runs that action when the
 * object is invoked as a no-argument function. The `when` casts receiver and argument to the types
 * each kind expects, then does one of three things: forwards a value or id to a callback, changes
 * a view model's state flow, or launches work on a view model's coroutine scope. The dispatcher
 * keeps no state of its own; every effect goes through the receiver. Any kind without a branch
 * falls to `else` and does nothing.
 */
package app.calculation2

import androidx.compose.runtime.MutableState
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
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import dialogs.DialogButton
import documents.Document
import export.ExportViewModel
import export.FileSharer
import files.FileSaver
import dialogs.DialogController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import options.Choice
import production.DocumentLoading
import production.DocumentsViewModel
import production.EditorState
import production.OrdersViewModel
import selection.LinkedItem
import selection.ReferenceItem
import selection.SelectableOption
import sticks.StickLengthRow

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
        // The numbered kinds have gaps, so an unmatched number is silently ignored rather than
        // rejected.
        when (kind) {
            // Kind 0 hands the argument, cast to String, to the receiver's onSelect handler.
            0 -> (receiver as OptionCallbacks).onSelect.invoke(argument as String)
            // Kinds 1, 3 and 23 pass the argument through unchanged; the parameter type of the
            // lambda is erased, so a mismatch only shows up inside the callback.
            1 -> (receiver as (Any?) -> Unit).invoke(argument)
            // Only the Choice's value reaches the callback, not the Choice itself.
            2 -> (receiver as (Any?) -> Unit).invoke((argument as Choice).value)
            3 -> (receiver as (Any?) -> Unit).invoke(argument)
            4 -> {
                val viewModel = receiver as DocumentsViewModel
                val document = argument as Document
                // A disabled view model ignores the tap.
                if (viewModel.isEnabled) {
                    // Skipping a document already marked DocumentLoading stops a double tap from
                    // starting two downloads.
                    if (viewModel.state.value.statuses[document] != DocumentLoading) {
                        // The status is set before the coroutine launches, so a second tap in
                        // between already sees DocumentLoading.
                        viewModel.setStatus(document, DocumentLoading)
                        viewModel.scope.launch { viewModel.download(document) }
                    }
                }
            }
            // Kind 5 replaces the first state with a fresh EditorState and clears the second to
            // null.
            5 -> {
                (receiver as MutableState<Any?>).value = EditorState()
                (argument as MutableState<Any?>).value = null
            }
            // The callback receives the order's id, while kind 7 passes the whole order.
            6 -> (receiver as (Any?) -> Unit).invoke((argument as ProductionOrder).id)
            7 -> (receiver as OrdersViewModel).openOrder(argument as ProductionOrder)
            8 -> {
                val viewModel = receiver as StockLengthViewModel
                val materialId = (argument as CuttableMaterial).materialId
                val state = viewModel.stateFlow
                // Editing starts only when nothing is busy and the material is EDITABLE; otherwise
                // the tap changes nothing.
                if (!state.value.busy && viewModel.getEditability(materialId) == Editability.EDITABLE) {
                    state.update {
                        // Opening the editor always starts from empty input with no error or
                        // message.
                        it.copy(editingMaterialId = materialId, input = "", inputError = null, message = null)
                    }
                }
            }
            9 -> {
                val viewModel = receiver as StockLengthViewModel
                val length = (argument as StockLengthOption).stickLengthMm
                val state = viewModel.stateFlow
                if (viewModel.canEdit) {
                    // Any unsaved length draft blocks the confirmation and sets a message asking
                    // the user to save or cancel the length changes first.
                    if (countChangedDrafts(state.value) > 0) {
                        state.update { it.copy(message = "Сначала сохраните или отмените изменения длин") }
                    } else {
                        // With no changed drafts, a 6000 mm option sets confirmingLengthMm to 6000
                        // and clears the message.
                        state.update { it.copy(message = null, confirmingLengthMm = length) }
                    }
                }
            }
            // The dialog is dismissed first, and only then does the button's own action run.
            12 -> {
                (receiver as DialogController).dismiss()
                (argument as DialogButton).onClick.invoke()
            }
            // A null option forwards a null id instead of failing.
            13 -> (receiver as (Any?) -> Unit).invoke((argument as SelectableOption?)?.id)
            14 -> {
                val item = receiver as LinkedItem
                val callback = argument as (String) -> Unit
                // An item without an id never calls the callback.
                item.id?.let { callback.invoke(it) }
            }
            15 -> (receiver as AccessoryCallbacks).onOpen.invoke((argument as AccessoryListItem).id)
            16 -> (receiver as (Any?) -> Unit).invoke((argument as LanviTixListItem).id)
            17 -> {
                val item = receiver as ReferenceItem
                val callback = argument as (String) -> Unit
                // Same rule as kind 14: a null id means no call.
                item.id?.let { callback.invoke(it) }
            }
            18 -> {
                val viewModel = receiver as ExportViewModel
                val saver = argument as FileSaver
                // Saving runs on the view model's scope, so invoke returns before the file is
                // written.
                viewModel.scope.launch { viewModel.save(saver) }
            }
            19 -> {
                val viewModel = receiver as ExportViewModel
                val sharer = argument as FileSharer
                // Sharing is launched the same way as kind 18's save and also returns at once.
                viewModel.scope.launch { viewModel.share(sharer) }
            }
            23 -> (receiver as (Any?) -> Unit).invoke(argument)
            24 -> {
                val viewModel = receiver as RemnantReceiptViewModel
                val colorId = (argument as ColorItem).id
                // Only the colour's id is stored, not the ColorItem.
                viewModel.updateState { copy(selectedColor = colorId) }
            }
            25 -> {
                val viewModel = receiver as RemnantReceiptViewModel
                val material = argument as MaterialListItem
                // The whole MaterialListItem is stored, unlike the colour, which keeps only its
                // id.
                viewModel.updateState { copy(selectedMaterial = material) }
            }
            // The callback receives the row's id.
            26 -> (receiver as (Any?) -> Unit).invoke((argument as StickLengthRow).id)
            // Kinds 27 and above (the per-metre stick-length editor) stand unchanged in CallbackDispatcherRest.kt (left out: see tools/left-out.txt);
            // 10, 11 and 20 to 22 were foundation's and OkHttp's (src/lib-halves).
            else -> Unit
        }
        return Unit
    }
}
