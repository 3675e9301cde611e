package sketch

/**
 * A shape given by its list of points, usable as SketchPart.
 */
internal data class Polygon(val points: List<Pt>) : SketchPart
