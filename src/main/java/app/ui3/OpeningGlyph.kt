package app.ui3

/** An opening symbol drawn in code: a named frame with its strokes. */
data class OpeningGlyph(
    val name: String,
    val frame: OpeningFrame,
    val strokes: List<OpeningStroke>,
)
