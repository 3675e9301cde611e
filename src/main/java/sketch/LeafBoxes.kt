package sketch

/** Boxes of a leaf: light, sash and inner area. */
data class LeafBoxes(val light: Box, val sash: Box, val inner: Box, val openable: Boolean, val sandwich: Boolean, val bandW: Double)
