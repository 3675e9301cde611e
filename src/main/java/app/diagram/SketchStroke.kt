package app.diagram

/**
 * Stroke style: color, width in mm, optional dash, cap and alpha.
 */
data class SketchStroke(
    val color: String,
    val widthMm: Double,
    val dashMm: Pair<Double, Double>? = null,
    val roundCap: Boolean = false,
    val alpha: Float = 1f,
)
