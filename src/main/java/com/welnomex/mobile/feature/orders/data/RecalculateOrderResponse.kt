package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** Reply of POST /api/v1/orders/{id}/recalculate: counters and the positions left as they were. */
@Serializable
data class RecalculateOrderResponse(
    val totalsVersion: Long? = null,
    val recalculated: Int = 0,
    val skippedLocked: Int = 0,
    val skippedIncompatible: Int = 0,
    val skippedPositions: List<SkippedPosition> = emptyList(),
)

/** A position the recalculation skipped, with the catalogue check code that stopped it. */
@Serializable
data class SkippedPosition(
    val calculationId: String,
    val code: String,
)
