package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the glyph of [drawState] on a Canvas; mode 0 uses the indicator size, any other mode the icon size.
class CanvasDrawer(
    val drawState: TabGlyph,
    val offset: Long,
    val mode: Int,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // The inset is converted to pixels inside the draw scope, so it follows that scope's
        // density.
        val inset = with(p1) { SwatchGlyphs.glyphInset.toPx() }
        val outer = if (mode == 0) IndicatorDrawers.IndicatorSize else SwatchGlyphs.iconSize.value
        val tint = Color(offset.toULong())
        with(SwatchGlyphs) { p1.drawGlyph(drawState, tint, p1.size.minDimension, inset, outer) }
    }
}
