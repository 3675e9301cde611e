package app.ui3

/**
 * A glyph drawn in code from segments, rectangles, dots and arcs in a unit square. Every shape list defaults to empty, and the box defaults to 18 dp.
 */
data class TabGlyph(
    val name: String,
    val lines: List<GlyphLine> = emptyList(),
    val rects: List<GlyphRect> = emptyList(),
    val boxDp: Float = 18.0F,
    val compensated: Boolean = false,
    val dots: List<GlyphPoint> = emptyList(),
    val arcs: List<ArcShape> = emptyList(),
)
