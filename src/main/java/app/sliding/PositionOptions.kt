/*
 * Serializable per-position options; choices such as connector type or cutting cost mode are kept
 * as nullable strings, and only colorInteriorDiffers is non-null.
 */
package app.sliding

import kotlinx.serialization.Serializable

@Serializable
data class PositionOptions(
    val colorInteriorDiffers: Boolean,
    val colorInteriorId: String?,
    val sandwichPanelId: String?,
    val connectorType: String?,
    val connectorSide: String?,
    val reinforcedSash: Boolean?,
    val cuttingCostMode: String?,
    val cuttingWastePercentOverride: Int?,
    val doorLeafProfileFamily: String?,
)
