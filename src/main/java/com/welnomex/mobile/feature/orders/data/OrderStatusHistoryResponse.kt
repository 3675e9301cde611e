package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** Конверт `{ "data": [ OrderStatusHistoryItem ] }` со списком записей истории статусов. */
@Serializable
data class OrderStatusHistoryResponse(
    val data: List<OrderStatusHistoryItem> = emptyList(),
)
