package sketch

/** Rectangle with a corner radius, fill and stroke. */
data class Rect(
    val box: Box,
    val radius: Double,
    val fill: SketchColor,
    val stroke: SketchColor,
    val strokeWidth: Double,
) : SketchFigure
