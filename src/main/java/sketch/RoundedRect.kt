package sketch

/** Rectangle with a corner radius, fill and stroke. */
data class Rect(
    val box: Box,
    val radius: Double,
    val fill: Paint,
    val stroke: Paint,
    val strokeWidth: Double,
) : Figure
