/*
 * Handles one gesture: the outside check is fixed at the down, then each Initial-pass event is
 * examined until the tracked pointer vanishes or every pointer lifts.
 */
package app.sketch

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.SoftwareKeyboardController

// Касание вне областей startState/undoState во время редактирования размера:
// скрывает клавиатуру или поглощает касание, если палец не сдвинулся дальше touchSlop.
class PanelLayouts(
    private val viewModel: ProductConfiguratorViewModel,
    private val positionOffset: Array<Offset>,
    private val keyboardController: SoftwareKeyboardController?
) {
    /** Follows one gesture from its first down to the release of every pointer. */
    suspend fun AwaitPointerEventScope.invoke() {

        val flow = viewModel.stateFlow
        // Initial pass with requireUnconsumed false: sees the down before children, even if
        // already consumed.
        val bounds = awaitFirstDown(false, PointerEventPass.Initial)
        val pressed = flow.value.dimensionEdit
        // Shifts the down into the areas' coordinates by positionOffset[0].
        val exit = bounds.position + positionOffset[0]
        val editMatchesStart = viewModel.startState != null
        val col = flow.value.dimensionEdit != null
        // True only if an edit is open, startState exists and excludes the point, and undoState is
        // null or excludes it.
        val outside = editMatchesStart && col && viewModel.startState?.contains(exit) != true &&
                (viewModel.undoState == null || viewModel.undoState?.contains(exit) == false)
        var sliderConsumed = false
        var sliderGestureConsumed = awaitPointerEvent(PointerEventPass.Initial)
        while (true) {
            val slider = sliderGestureConsumed
            val found = slider.changes.firstOrNull { it.id == bounds.id }
            if (found == null) break
            // Once beyond touchSlop the gesture counts as a drag until it ends.
            if ((found.position - bounds.position).getDistance() > viewConfiguration.touchSlop) sliderConsumed = true
            val tap = !found.pressed
            val outsideTap = tap && outside && !sliderConsumed
            val cancelled = keyboardController
            val sameEdit = (outsideTap && flow.value.dimensionEdit == pressed)
            // Edit unchanged since the down: onBackPressed true hides the keyboard, false consumes
            // the release.
            if (sameEdit) {
                if (viewModel.onBackPressed()) cancelled?.hide() else found.consume()
            } else if ((outsideTap && flow.value.dimensionEdit == null) && cancelled != null) {
                cancelled.hide()
            }
            if (slider.changes.isEmpty() || slider.changes.none { it.pressed }) break
            sliderGestureConsumed = awaitPointerEvent(PointerEventPass.Initial)
        }
    }

}
