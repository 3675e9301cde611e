package app.mapping3

import androidx.compose.runtime.Composable

/** Draws one item of a section. */
fun interface ItemRenderer {
    @Composable
    fun render(item: Any?)
}
