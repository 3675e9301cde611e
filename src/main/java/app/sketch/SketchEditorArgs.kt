package app.sketch

import sketch.SketchColors
import kotlinx.serialization.json.b_2

/**
 * Sizes are whole millimetres; layout, shape, shapeTopMm and positionId may be null.
 */
data class SketchEditorArgs(
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val layout: b_2?,
    val shape: String?,
    val shapeTopMm: Int?,
    val colors: SketchColors,
    val positionId: String?,
)
