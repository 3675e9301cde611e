/*
 * Describes an order's cost breakdown for kotlinx.serialization decoding, nesting per-position
 * costs and totals.
 */
package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/**
 * Only orderId and totals lack defaults, so input missing either fails to decode.
 */
@Serializable
data class OrderCostBreakdownResponse(
    val orderId: String,
    val requestNumber: String? = null,
    val currency: String? = null,
    val warehouseTrackingEnabled: Boolean = false,
    val costVisible: Boolean = false,
    val positions: List<PositionCostDto> = emptyList(),
    val totals: CostTotalsDto,
    val totalsVersion: Long? = null,
)
