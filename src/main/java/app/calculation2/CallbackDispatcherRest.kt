package app.calculation2

import androidx.compose.runtime.MutableState
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import dialogs.DialogButton
import dialogs.DialogController
import documents.Document
import export.ExportViewModel
import export.FileSharer
import files.FileSaver
import formatting.formatMinorAmount
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import options.Choice
import production.DocumentLoading
import production.DocumentsViewModel
import production.EditorState
import production.OrdersViewModel
import pelvabex.StickLengthEditor
import pelvabex.StickLengthsViewModel
import selection.LinkedItem
import selection.ReferenceItem
import selection.SelectableOption
import sticks.StickLengthForm
import sticks.StickLengthRow

// The else case of [CallbackDispatcher], the per-metre stick-length editor over fields no built stick-length item has
// (see tools/left-out.txt), moved out unchanged so that the rest builds; this file stays out of the build.
/** Shared callback object; [kind] selects which captured action runs on [receiver] with [argument]. */
class CallbackDispatcherRest(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * kind must match the receiver and argument types, or the casts throw ClassCastException.
     * Unknown kinds fall to the else branch, which expects StickLengthsViewModel. The result is
     * always Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            else -> {
                val viewModel = receiver as StickLengthsViewModel
                val id = (argument as StickLengthItem).id
                val state = viewModel.state
                val value = state.value
                val item = value.content?.items?.firstOrNull { it.id == id }
                // The editor opens only if the item still exists and both edit flags allow it.
                if (item != null && viewModel.canEdit && value.isEditable) {
                    // A missing price becomes an empty field; otherwise the minor-unit amount is
                    // formatted in the state's currency.
                    val pricePerMeterText = item.pricePerMeter?.let { formatMinorAmount(it.toLong(), value.currency) } ?: ""
                    val form = StickLengthForm(
                        pricePerMeterText,
                        item.length.toString(),
                        item.count.toString(),
                        item.trim.toString(),
                        item.remainder.toString(),
                    )
                    state.value = value.copy(
                        editor = StickLengthEditor(id, form, emptyList(), false, false, false, null),
                    )
                }
            }
        }
        return Unit
    }
}
