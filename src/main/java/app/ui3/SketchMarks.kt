/*
 * Pairs an optional selection rectangle with an optional grab rectangle.
 */
package app.ui3

data class SketchMarks(
    val selection: MarkerRect?,
    val grab: MarkerRect?,
)
