package app.diagram

/** Straight line. */
data class Line(
    val x0Dp: Float, val y0Dp: Float,
    val x1Dp: Float, val y1Dp: Float,
    val widthDp: Float,
    val colorHex: String,
    val alpha: Float = 1f,
    val roundCap: Boolean = false,
    val dashDp: Pair<Float, Float>? = null,
) : DiagramShape
