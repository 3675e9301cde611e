package app.diagram

/** Moves to [to]. */
data class Move(val to: InternalInfo) : PathCommand
