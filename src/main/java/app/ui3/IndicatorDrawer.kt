package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws [indicator] in the packed [color]; [strokeWidth] is the glyph's outer box in dp units. */
class IndicatorDrawer(
    val indicator: TabGlyph,
    val color: Long,
    val strokeWidth: Float,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The smaller side keeps the indicator inside non-square bounds.
            val sizeMin = size.minDimension
            with(SwatchGlyphs) { drawGlyph(indicator, Color(color.toULong()), sizeMin, SwatchGlyphs.glyphInset.toPx(), strokeWidth) }
        }
    }
}
