package sketch

/** Path command: straight line to [p]. */
data class LineTo(val p: Pt) : PathOp
