/*
 * Serializable preview sketch request: product type and millimetre width and height are required,
 * while sashes, impost positions and layout stay untyped JSON, and every remaining field may be
 * null.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PreviewSketchRequest(
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val sashes: JsonElement? = null,
    val impostPositions: JsonElement? = null,
    val layout: JsonElement? = null,
    val shape: String? = null,
    val shapeTopMm: Int? = null,
)
