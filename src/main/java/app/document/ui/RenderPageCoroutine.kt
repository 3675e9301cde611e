/*
 * Renders one page at the given zoom and publishes the bitmap into a Compose MutableState, so
 * readers of that state recompose when rendering finishes.
 */
package app.document.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.geometry.LayoutWalker

class RenderPageCoroutine(
    private val pages: LayoutWalker,
    private val pageIndex: Int,
    private val zoom: Int,
    private val initialState: MutableState<ImageBitmap?>,
) {
    /**
     * The state keeps its earlier value until rendering returns. If rendering throws, the state is
     * left unchanged.
     */
    suspend fun run() {
        initialState.value = pages.renderPageAsync(pageIndex, zoom)
    }
}
