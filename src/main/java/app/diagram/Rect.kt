package app.diagram

/**
 * Corners are in mm. The box draws only when x1 > x0 and y1 > y0.
 */
data class Rect(
    val x0: Double,
    val y0: Double,
    val x1: Double,
    val y1: Double,
    val fill: String?,
    val stroke: SketchStroke?,
    /** Optional rounded-corner radius. Default 0.0 = sharp corners. */
    val cornerMm: Double = 0.0,
) : Element
