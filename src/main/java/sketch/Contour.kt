package sketch

/** Контур из операций пути [ops] с заливкой и обводкой. */
data class Contour(
    val ops: List<PathOp>,
    val fill: Paint,
    val stroke: Paint,
    val strokeWidth: Double
) : Figure
