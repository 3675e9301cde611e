package app.intro

import z1.j0_2

class FadeSlideLayerBlock(
    private val progress: Float,
    private val distance: Float,
) : (j0_2) -> Unit {
    /**
     * The block receives progress; what the two calls on scope do is defined in j0_2.
     */
    override fun invoke(scope: j0_2) {
        scope.d(progress)
        // The offset reaches zero at progress 1; progress 0.25 with distance 40 gives 30.
        scope.y((1f - progress) * distance)
    }
}
