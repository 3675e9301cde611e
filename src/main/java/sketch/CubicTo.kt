package sketch

/** Path command: cubic Bézier curve to [p] through control points [c1] and [c2]. */
data class CubicTo(val c1: Pt, val c2: Pt, val p: Pt) : PathOp
