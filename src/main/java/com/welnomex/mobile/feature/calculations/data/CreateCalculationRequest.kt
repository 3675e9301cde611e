/*
 * Defines the body for creating a calculation. A customer, product type, millimetre dimensions and
 * profile and glazing ids are required, while every other option is nullable and defaults to null,
 * so callers set only what applies.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The sashes, impostPositions, extras and layout fields hold raw JsonElement trees, so their
 * structure goes through serialization as built and this class does not check it.
 */
@Serializable
data class CreateCalculationRequest(
    val customerId: String,
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val lanviTixId: String,
    val glazingId: String,
    val orderId: String? = null,
    val leadId: String? = null,
    val lanviTixVersionId: String? = null,
    val hardwareId: String? = null,
    val colorId: String? = null,
    val colorInteriorId: String? = null,
    val sandwichPanelId: String? = null,
    val quantity: Int? = null,
    val sashes: JsonElement? = null,
    val impostPositions: JsonElement? = null,
    val extras: JsonElement? = null,
    val layout: JsonElement? = null,
    val shape: String? = null,
    val shapeTopMm: Int? = null,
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
)
