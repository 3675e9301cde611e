/*
 * Wraps a new root LayoutNode so it can be returned as a CellResult.
 */
package app.layout

data class Updated(val root: LayoutNode) : CellResult
