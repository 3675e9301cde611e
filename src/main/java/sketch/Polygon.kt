/*
 * Wraps an ordered list of points as a sketch part.
 */
package sketch

data class Polygon(val points: List<Pt>) : SketchPart
