/*
 * Straight line between two points, always drawn with its stroke.
 */
package app.diagram

data class Segment(
    val from: InternalInfo,
    val to: InternalInfo,
    val stroke: SketchStroke,
) : Element
