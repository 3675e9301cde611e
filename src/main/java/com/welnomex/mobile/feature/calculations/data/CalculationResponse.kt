package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A calculation as returned by the backend. Complex nested fragments
 * (`sashes`, `impostPositions`, `extras`, `layout`, `snapshot`) are kept as
 * raw `JsonElement`.
 */
@Serializable
data class CalculationResponse(
    val id: String,
    val customerId: String = "",
    val productType: String = "",
    val widthMm: Int = 0,
    val heightMm: Int = 0,
    val lanviTixId: String = "",
    val glazingId: String = "",
    val status: String = "",
    val sketchStatus: String = "",
    val orderId: String? = null,
    val leadId: String? = null,
    val lanviTixVersionId: String? = null,
    val hardwareId: String? = null,
    val colorId: String? = null,
    val colorInteriorId: String? = null,
    val sandwichPanelId: String? = null,
    val cuttingCostMode: String? = null,
    val cuttingWastePercentOverride: Int? = null,
    val openPartProfileType: String? = null,
    val openDirection: String? = null,
    val hasThreshold: Boolean? = null,
    val slidingRailCount: Int? = null,
    val reinforcedSash: Boolean? = null,
    val connectorType: String? = null,
    val connectorSide: String? = null,
    val doorLeafProfileFamily: String? = null,
    val sashes: JsonElement? = null,
    val impostPositions: JsonElement? = null,
    val extras: JsonElement? = null,
    val layout: JsonElement? = null,
    val shape: String? = null,
    val shapeTopMm: Int? = null,
    val quantity: Int = 1,
    val result: CalculationResultResponse? = null,
    val snapshot: JsonElement? = null,
    val warnings: List<DimensionWarning> = emptyList(),
    /** Free-text note on the calculation. */
    val note: String? = null,
    /** Sliding subtype of the calculation. */
    val slidingScheme: String? = null,
    /** Sliding HS kit attached to the saved calculation. */
    val slidingHsKit: SlidingHsKitDto? = null,
)
