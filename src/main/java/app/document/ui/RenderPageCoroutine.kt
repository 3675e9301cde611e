package app.document.ui

import app.flow.MutableState
import app.geometry.LayoutWalker
import app.render.RenderedPage

class RenderPageCoroutine(
    private val pages: LayoutWalker,
    private val pageIndex: Int,
    private val zoom: Int,
    private val initialState: MutableState<RenderedPage>,
) {
    /**
     * Suspends until the page is rendered, then replaces initialState's value with it.
     */
    suspend fun run() {
        initialState.value = pages.renderPageAsync(pageIndex, zoom)
    }
}
