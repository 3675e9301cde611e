package app.ui3

import app.chart.PackedVector2F

// Draws the glyph of [drawState] on a Canvas; mode 0 uses the indicator size, any other mode the icon size.
class CanvasDrawer(
    val drawState: SectionScreens,
    val offset: Long,
    val mode: Int,
) : (Any?) -> Unit {

    /**
     * Both branches cast [p1] to b2.d_2 in the same way, so any other argument throws
     * ClassCastException whatever the mode.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val drawScope = p1 as b2.d_2
                val canvasSize = PackedVector2F.toVector(drawScope.size())
                // The inset is converted to pixels inside the draw scope, so it follows that
                // scope's density.
                val inset = with(drawScope) { SwatchGlyphs.glyphInset.toPx() }
                val strokeStyle = IndicatorDrawers.IndicatorSize
                    SwatchGlyphs.drawGlyph(drawScope, drawState, offset, canvasSize, inset, strokeStyle)
            }
            else -> {
                val drawScope = p1 as b2.d_2
                val canvasSize = PackedVector2F.toVector(drawScope.size())
                val inset = with(drawScope) { SwatchGlyphs.glyphInset.toPx() }
                val strokeStyle = SwatchGlyphs.iconSize
                    SwatchGlyphs.drawGlyph(drawScope, drawState, offset, canvasSize, inset, strokeStyle)
            }
        }
    }
}
