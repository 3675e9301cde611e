package sketch

/**
 * Drawing of one opening: line and arrow pairs, optional slide line, glyphs.
 */
data class OpeningSymbol(
    val isDoor: Boolean,
    val dash: Pair<Double, Double>?,
    val strokeWidth: Double,
    val lines: List<Pair<Pt, Pt>>,
    val arrows: List<Pair<Pt, Pt>>,
    val slideLine: Pair<Pt, Pt>?,
    val glyphs: List<GlyphAt>,
    /** Hinges, handle and latch of the sash, drawn by [FrameSketch]. */
    val hardware: List<Figure> = emptyList(),
    /** The tilt lines of a tilt-and-turn sash, drawn dashed. */
    val tilt: List<Pair<Pt, Pt>> = emptyList(),
)
