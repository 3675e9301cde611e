package app.intro

import androidx.compose.ui.graphics.GraphicsLayerScope

class FadeSlideLayerBlock(
    private val progress: Float,
    private val distance: Float,
) : (GraphicsLayerScope) -> Unit {
    /**
     * The block receives progress: it fades the layer in and slides it up into place.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = progress
        // The offset reaches zero at progress 1; progress 0.25 with distance 40 gives 30.
        scope.translationY = (1f - progress) * distance
    }
}
