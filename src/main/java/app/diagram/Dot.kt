/*
 * Circle element: centre, radius, optional fill colour and optional outline stroke.
 */
package app.diagram

data class Dot(
    val cx: Double,
    val cy: Double,
    val r: Double,
    val fill: String?,
    val stroke: SketchStroke?,
) : Element
