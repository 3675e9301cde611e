/*
 * Returns a lazy-list item lambda that passes the same CellDivisionModel and actions to one of two
 * BoardComposables functions. Which one is decided by kind when the item is composed.
 */
package app.sketch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.sketch.BoardComposables.drawDividers
import app.sketch.BoardComposables.drawHeader

/** Содержимое элемента списка: при kind == 0 — разделители, иначе — заголовок. */
internal fun notesSlotLambda(
    notesState: CellDivisionModel,
    actions: SketchEditorActions,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        0 -> drawDividers(notesState, actions)
        else -> drawHeader(notesState, actions)
    }
}
