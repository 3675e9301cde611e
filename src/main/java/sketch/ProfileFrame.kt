package sketch

/** An outer and an inner rectangle of a profile frame, and whether it can be drawn. */
data class ProfileFrame(val outer: Box, val inner: Box, val drawable: Boolean)
