package sketch

/** Path command: straight line to [p]. */
internal data class LineTo(val p: Pt) : ActionKind
