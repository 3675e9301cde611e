package sketch

/** Path command: moves to [p] without drawing. */
data class MoveTo(val p: Pt) : PathOp
