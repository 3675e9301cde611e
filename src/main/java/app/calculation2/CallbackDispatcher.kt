package app.calculation2

import androidx.compose.runtime.MutableState
import colors.ColorPickerViewModel
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import dialogs.DialogButton
import dialogs.DialogController
import documents.Document
import export.ExportViewModel
import export.FileSharer
import files.FileSaver
import formatting.formatMinorAmount
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lengths.pendingLengthChangeCount
import materials.MaterialEditMode
import options.Choice
import production.CuttingViewModel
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

/** Shared callback object; [kind] selects which captured action runs on [receiver] with [argument]. */
class CallbackDispatcher(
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
            0 -> (receiver as OptionCallbacks).onSelect.invoke(argument as String)
            1 -> (receiver as (Any?) -> Unit).invoke(argument)
            2 -> (receiver as (Any?) -> Unit).invoke((argument as Choice).value)
            3 -> (receiver as (Any?) -> Unit).invoke(argument)
            4 -> {
                val viewModel = receiver as DocumentsViewModel
                val document = argument as Document
                if (viewModel.isEnabled) {
                    // The status is set before launching, so a second tap during the download sees
                    // DocumentLoading and does nothing.
                    if (viewModel.state.value.statuses[document] != DocumentLoading) {
                        viewModel.setStatus(document, DocumentLoading)
                        viewModel.scope.launch { viewModel.download(document) }
                    }
                }
            }
            5 -> {
                (receiver as MutableState<Any?>).value = EditorState()
                (argument as MutableState<Any?>).value = null
            }
            6 -> (receiver as (Any?) -> Unit).invoke((argument as ProductionOrder).id)
            7 -> (receiver as OrdersViewModel).openOrder(argument as ProductionOrder)
            8 -> {
                val viewModel = receiver as CuttingViewModel
                val materialId = (argument as CuttableMaterial).id
                val state = viewModel.state
                // Edits start only when nothing is saving and the material is editable; input,
                // error and message are cleared.
                if (!state.value.isSaving && viewModel.editModeOf(materialId) == MaterialEditMode.EDITABLE) {
                    state.update {
                        it.copy(editingMaterialId = materialId, lengthInput = "", inputError = null, message = null)
                    }
                }
            }
            9 -> {
                val viewModel = receiver as CuttingViewModel
                val length = (argument as StockLengthOption).length
                val state = viewModel.state
                if (viewModel.canEdit) {
                    // Switching stock length is refused while unsaved length changes exist, and a
                    // message is shown instead.
                    if (pendingLengthChangeCount(state.value) > 0) {
                        state.update { it.copy(message = "Сначала сохраните или отмените изменения длин") }
                    } else {
                        state.update { it.copy(message = null, selectedStockLength = length) }
                    }
                }
            }
            10 -> {
                val node = receiver as w.o_2
                val scope = argument as s2.g0_2
                node.C = node.x.a(scope.i.c(), scope.layoutDirection, scope)
            }
            11 -> {
                (receiver as Ref.ObjectRef<Any?>).element = s2.k.h(argument as w.i0_2, q2.g1.a)
            }
            12 -> {
                (receiver as DialogController).dismiss()
                (argument as DialogButton).onClick.invoke()
            }
            13 -> (receiver as (Any?) -> Unit).invoke((argument as SelectableOption?)?.id)
            14 -> {
                val item = receiver as LinkedItem
                val callback = argument as (String) -> Unit
                // A null id means the callback is never called.
                item.id?.let { callback.invoke(it) }
            }
            15 -> (receiver as AccessoryCallbacks).onOpen.invoke((argument as AccessoryListItem).id)
            16 -> (receiver as (Any?) -> Unit).invoke((argument as LanviTixListItem).id)
            17 -> {
                val item = receiver as ReferenceItem
                val callback = argument as (String) -> Unit
                item.id?.let { callback.invoke(it) }
            }
            18 -> {
                val viewModel = receiver as ExportViewModel
                val saver = argument as FileSaver
                viewModel.scope.launch { viewModel.save(saver) }
            }
            19 -> {
                val viewModel = receiver as ExportViewModel
                val sharer = argument as FileSharer
                viewModel.scope.launch { viewModel.share(sharer) }
            }
            20 -> {
                val connection = receiver as yc.n_2
                val stream = argument as yc.v_2
                try {
                    connection.i.c(stream)
                } catch (e: IOException) {
                    bd.f_2.a.j("Http2Connection.Listener failure for " + connection.k, 4, e)
                    try {
                        stream.c(yc.b_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
            21 -> {
                val reader = receiver as g9.p_2
                val settings = argument as yc.z_2
                val newPeerSettings = Ref.ObjectRef<yc.z_2>()
                val connection = reader.k as yc.n_2
                val delta: Long
                var streamsToNotify: Array<yc.v_2>? = null
                // Locks are taken in the order connection.E, then connection. Per-stream updates
                // happen after both are released.
                synchronized(connection.E) {
                    synchronized(connection) {
                        val previousPeerSettings = connection.z
                        val merged = yc.z_2()
                        merged.b(previousPeerSettings)
                        merged.b(settings)
                        newPeerSettings.element = merged
                        // Example: if a() goes from 100 to 250, delta is 150, and each stream's m
                        // later grows by 150.
                        delta = merged.a().toLong() - previousPeerSettings.a()
                        // Streams are copied under the lock so the loop below can run without
                        // holding the connection.
                        if (delta != 0L && !connection.j_3.isEmpty()) {
                            streamsToNotify = connection.j_3.values.toTypedArray()
                        }
                        connection.z = newPeerSettings.element
                        // Runs kind 22 later with the same ObjectRef, which already holds the
                        // merged settings.
                        uc.c_2.c(connection.r, connection.k + " onSettings", 0L, CallbackDispatcher(22, connection, newPeerSettings), 6)
                    }
                    try {
                        connection.E.c(newPeerSettings.element)
                    } catch (e: IOException) {
                        // A failure while passing the settings to connection.E is handed to
                        // connection.c as PROTOCOL_ERROR.
                        connection.c(yc.b_2.PROTOCOL_ERROR, yc.b_2.PROTOCOL_ERROR, e)
                    }
                }
                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        stream.m += delta
                        // Only an increase wakes threads waiting on the stream; a negative delta
                        // just lowers m.
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            22 -> {
                val connection = receiver as yc.n_2
                val peerSettings = argument as Ref.ObjectRef<yc.z_2>
                connection.i.a(connection, peerSettings.element)
            }
            23 -> (receiver as (Any?) -> Unit).invoke(argument)
            24 -> {
                val viewModel = receiver as ColorPickerViewModel
                val colorId = (argument as ColorItem).id
                viewModel.updateState { state -> state.copy(selectedColorId = colorId) }
            }
            25 -> {
                val viewModel = receiver as ColorPickerViewModel
                val material = argument as MaterialListItem
                viewModel.updateState { state -> state.copy(selectedMaterial = material) }
            }
            26 -> (receiver as (Any?) -> Unit).invoke((argument as StickLengthRow).id)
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
