/*
 * Runs one of several suspending bodies picked by an integer tag, casting the captured values on
 * use; only value is reassignable. Many bodies act only when a check passes, such as a changed
 * value or a flag being set. A body whose check fails does nothing. One body starts two child
 * coroutines and returns the second job. The last writes bytes to a content URI and returns
 * Written or WriteFailed. The rest return Unit.
 */
package app.navigation.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.calculation.CalculationViewModel
import app.calculation.PressLatch
import app.calculation.baseSize
import app.calculation.input.CalculationInput
import app.colors.ProfileColors
import app.documents.quotation.OrderDetailViewModel
import app.export.DocumentWriter
import app.export.ExportTarget
import app.export.WriteError
import app.export.WriteFailed
import app.export.Written
import app.export.displayName
import app.export.exportLog
import app.orders.ui.ServicesSectionState
import app.calculation.Done
import app.quotation.Handled
import app.calculation.QuotationUnlockViewModel
import app.quotation.UnlockDialog
import app.quotation.Unlocked
import app.navigation.compose.r_2
import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine bodies merged into one class.
 * [kind] selects the body; [value], [first] and [second] carry the captured values.
 */
class CoroutineTask(
    val kind: Int,
    var value: Any?,
    val first: Any?,
    val second: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Each cast is checked only when its body runs, so a mismatched captured value throws at that
     * point.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kinds 0 to 8 are explicit; any other value runs the export write at the end.
        when (kind) {
            0 -> {
                val visibleEntries = (value as MutableState<Set<NavBackStackEntry>>).value
                val navigator = first as r_2
                val transitioning = second as q1.n_2
                // Completes transitions of entries that left both the back stack and the transition set.
                for (entry in visibleEntries) {
                    if (!(navigator.b().e.value as List<*>).contains(entry) && !transitioning.contains(entry)) {
                        navigator.b().c(entry)
                    }
                }
            }
            1 -> {
                val latch = first as PressLatch
                val isPressed = second as State<Boolean>
                baseSize
                var release = false
                // While pressed, the latch is set. On a run after release, the latch's old value
                // becomes the release flag and the latch is cleared.
                if (isPressed.value) {
                    latch.pressed = true
                } else {
                    release = latch.pressed
                    latch.pressed = false
                }
                // The callback fires once per press followed by release. For example, runs with
                // pressed true, false, false set the latch, then fire, then do nothing because the
                // latch was cleared.
                if (release) {
                    (value as MutableState<() -> Unit>).value.invoke()
                }
            }
            2 -> {
                // The status moves from Unlocked to Handled only if it is still Unlocked, but the
                // callback runs either way.
                if ((value as MutableState<*>).value is Unlocked) {
                    val status = (first as QuotationUnlockViewModel).status
                    if (status.value == Unlocked) {
                        status.value = Handled
                    }
                    (second as () -> Unit).invoke()
                }
            }
            3 -> {
                // A value that is not Done, null included, leaves the dialog open and the body
                // returns Unit.
                val done = value as? Done
                if (done != null) {
                    (first as UnlockDialog).dismiss()
                    (second as (Any?) -> Unit).invoke(done.value)
                }
            }
            4 -> {
                val state = first as m2.a0_2
                val holder = second as k0.k1_2
                // Both jobs get the same state and holder and differ only in the last argument.
                // They run concurrently with the caller, and only the second job is returned.
                scope.launch(block = k0.m0_2(state, holder, null, 1) as suspend CoroutineScope.() -> Unit)
                return scope.launch(block = k0.m0_2(state, holder, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            5 -> {
                // The callback needs the flag set, the section not busy and no error; any one
                // failing skips it.
                if ((value as MutableState<Boolean>).value) {
                    val section = first as ServicesSectionState
                    if (!section.busy && section.error == null) {
                        (second as () -> Unit).invoke()
                    }
                }
            }
            6 -> {
                val detail = first as OrderDetail
                val state = value as MutableState<OrderDetail?>
                // The detail is stored before printing starts, so a rerun with an equal detail
                // does not print again.
                if (detail != state.value) {
                    state.value = detail
                    (second as OrderDetailViewModel).startPrint()
                }
            }
            7 -> {
                val viewModel = value as CalculationViewModel
                val input = first as CalculationInput
                // Missing dimensions default to 1200 by 1400 mm, so an input with both null is
                // compared and stored as 1200 x 1400.
                val widthMm = input.widthMm ?: 1200
                val heightMm = input.heightMm ?: 1400
                val shape = input.shape
                val shapeTopMm = input.shapeTopMm
                val colors = second as ProfileColors
                val stateFlow = viewModel.stateFlow
                val state = stateFlow.value
                // The state is replaced only when one of these five fields differs, and withShape
                // gets the same defaulted numbers.
                if (state.widthMm != widthMm || state.heightMm != heightMm || state.shape != shape ||
                    state.shapeTopMm != shapeTopMm || state.colors != colors
                ) {
                    stateFlow.value = state.withShape(widthMm, heightMm, shape, shapeTopMm, colors)
                }
            }
            8 -> {
                val viewModel = value as CalculationViewModel
                val horizontalHeightsMm = first as ArrayList<Int>
                val betweenWidthsMm = second as ArrayList<Int>
                val stateFlow = viewModel.stateFlow
                val state = stateFlow.value
                // Lists compare by content. On any difference both lists are stored and
                // layoutEdited is reset to false.
                if (state.horizontalHeightsMm != horizontalHeightsMm || state.betweenWidthsMm != betweenWidthsMm) {
                    stateFlow.value = state.copy(
                        horizontalHeightsMm = horizontalHeightsMm,
                        betweenWidthsMm = betweenWidthsMm,
                        layoutEdited = false,
                    )
                }
            }
            else -> {
                val contentResolver = (value as DocumentWriter).context.contentResolver
                val uri = (first as ExportTarget).uri
                val bytes = second as ByteArray
                // Any failure while opening, writing or closing is reported as unwritable.
                return runCatching {
                    // A null stream returns WriteFailed straight from invoke through the inline
                    // runCatching, so the failure warning is not logged.
                    val stream = contentResolver.openOutputStream(uri)
                        ?: return WriteFailed(WriteError.UNWRITABLE)
                    // use closes the stream even when write or flush throws, and such an exception
                    // becomes WriteFailed below.
                    stream.use {
                        it.write(bytes)
                        it.flush()
                    }
                    // A null display name drops the arrow suffix from the log line, and Written
                    // then carries null.
                    val name = displayName(contentResolver, uri)
                    exportLog.d { "Записано ${bytes.size} Б" + (name?.let { " → $it" } ?: "") }
                    Written(name)
                }.getOrElse { e ->
                    exportLog.w { "Запись не удалась (${e::class.simpleName})" }
                    WriteFailed(WriteError.UNWRITABLE)
                }
            }
        }
        // Kinds without their own return end here, including kind 3 when the value is not Done.
        return Unit
    }
}
