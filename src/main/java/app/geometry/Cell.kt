/*
 * Wraps a single LayoutCellRect in a value type with structural equality.
 */
package app.geometry

internal data class Cell(val cell: LayoutCellRect)
