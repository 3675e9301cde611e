/*
 * Bundles product type, size in millimetres, optional JSON layout and shape, colours, and an
 * optional position id.
 */
package app.sketch

import sketch.SketchColors
import kotlinx.serialization.json.JsonElement

data class SketchEditorArgs(
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val layout: JsonElement?,
    val shape: String?,
    val shapeTopMm: Int?,
    val colors: SketchColors,
    val positionId: String?,
)
