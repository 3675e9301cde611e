/*
 * One numbered position tile, flagged when current, with an optional calculation id and sketch.
 */
package app.sliding

import sketch.SketchInput

data class PositionTile(
    val calculationId: String?,
    val number: Int,
    val label: String,
    val isCurrent: Boolean,
    val sketch: SketchInput?,
)
