package sketch

/** Path command: moves to [p] without drawing. */
internal data class MoveTo(val p: Pt) : ActionKind
