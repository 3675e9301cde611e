package sketch

/**
 * Resolved shape-cap geometry: the cap height in mm, the outer and inner outlines, the band width,
 * and the glazing areas and mullion lines.
 */
data class ShapeCapGeometry(
    val shape: String, val capMm: Double,
    val outer: SketchPart, val inner: SketchPart,
    val bandWidth: Double,
    val glazing: List<SketchPart>, val mullions: List<*>,
)
