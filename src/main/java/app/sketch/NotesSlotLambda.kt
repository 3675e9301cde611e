package app.sketch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Содержимое элемента списка: при kind == 0 — разделители, иначе — заголовок. */
internal fun notesSlotLambda(
    notesState: CatalogViewModel,
    actions: SketchEditorActions,
    kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (kind) {
        // Any kind other than 0, including negative values, draws the header.
        0 -> drawDividers(notesState, actions)
        else -> drawHeader(notesState, actions)
    }
}
