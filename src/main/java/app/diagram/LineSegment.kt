package app.diagram

/** Straight to [end]. */
data class LineSegment(val end: InternalInfo) : PathCommand {
    /**
     * Prints only the endpoint, because the segment stores no start point.
     */
    override fun toString(): String = "Line(to=$end)"
}
