/*
 * Circle figure given by centre and radius; the stroke defaults to none with zero width.
 */
package sketch

data class Circle(
    val cx: Double,
    val cy: Double,
    val r: Double,
    val fill: Paint,
    val stroke: Paint = Paint.NONE,
    val strokeWidth: Double = 0.0
) : Figure
