/*
 * Pairs an inner box with a cell width and height in millimetres.
 */
package sketch

data class CellForLabel(val inner: Box, val widthMm: Double, val heightMm: Double)
