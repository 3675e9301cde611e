package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** Reply of POST /api/v1/orders/{id}/services/recalculate: the order with its services recomputed. */
@Serializable
data class RecalculateServicesResponse(
    val order: OrderDetail,
    val warnings: List<String> = emptyList(),
)
