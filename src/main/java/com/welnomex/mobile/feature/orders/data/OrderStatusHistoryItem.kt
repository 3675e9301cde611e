package com.welnomex.mobile.feature.orders.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/** Одна запись журнала смены статусов. */
@Serializable
data class OrderStatusHistoryItem(
    val id: String,
    val fromStatus: String? = null,
    val toStatus: String = "",
    val note: String? = null,
    val changedByUserId: String = "",
    val changedByName: String? = null,
    val createdAt: Instant? = null,
)
