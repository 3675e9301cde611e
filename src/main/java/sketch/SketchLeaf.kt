/*
 * Bundles a layout cell with its boxes, optional fill, sash frame and opening symbol, plus a void
 * flag.
 */
package sketch

import app.geometry.LayoutCellRect

data class SketchLeaf(
    val cell: LayoutCellRect,
    val isVoid: Boolean,
    val boxes: LeafBoxes,
    val fill: LeafFill?,
    val sashFrame: ProfileFrame?,
    val symbol: OpeningSymbol?,
)
