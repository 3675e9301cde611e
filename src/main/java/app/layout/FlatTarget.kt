/*
 * Pairs a parent Path2 with an index; data class equality compares both.
 */
package app.layout

data class FlatTarget(val parentPath: Path2, val index: Int)
