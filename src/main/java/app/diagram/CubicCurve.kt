package app.diagram

/**
 * A cubic Bezier to [end] through controls [control1] and [control2].
 */
data class CubicCurve(
    val control1: InternalInfo,
    val control2: InternalInfo,
    val end: InternalInfo
) : PathCommand {
    /**
     * Prints both control points before the endpoint, in constructor order.
     */
    override fun toString(): String = "Cubic(c1=$control1, c2=$control2, to=$end)"
}
