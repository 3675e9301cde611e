package sketch

import app.geometry.Axis

/**
 * Identifies one editable dimension: which joint gap on which axis of which node, its current value
 * and the allowed range. [field] is the cut-list field behind it, if any.
 */
data class DimensionEditTarget(
    val nodePath: String,
    val axis: Axis,
    val childIndex: Int,
    val jointIndex: Int,
    val currentMm: Int,
    val minMm: Int,
    val maxMm: Int,
    val overall: Boolean = false,
    val field: FieldEditTarget? = null,
)
