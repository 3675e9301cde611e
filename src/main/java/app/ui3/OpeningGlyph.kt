package app.ui3

/**
 * strokes is List<Any?>, so element types are not checked here.
 */
data class OpeningGlyph(
    val name: String,
    val frame: GlyphFrame,
    val strokes: List<Any?>,
)
