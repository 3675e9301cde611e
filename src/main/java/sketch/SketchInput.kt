package sketch

import kotlinx.serialization.json.JsonElement

/** Input for drawing a sketch; dimensions in millimetres. */
data class SketchInput(
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val layout: JsonElement?,
    val shape: String?,
    val shapeTopMm: Int? = null,
    val frameColorHex: String?,
    val colorWoodgrain: Boolean,
    val colorInteriorLabel: String?,
    /** Optional connector type and the side it is placed on. */
    val connectorType: String? = null,
    val connectorSide: String? = null,
    val slidingModelActive: Boolean? = null,
)
