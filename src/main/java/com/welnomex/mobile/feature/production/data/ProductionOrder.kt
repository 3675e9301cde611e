package com.welnomex.mobile.feature.production.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/** Заказ производства. */
@Serializable
data class ProductionOrder(
    val id: String,
    val requestNumber: String? = null,
    val customerName: String = "",
    val address: String = "",
    val status: String = "",
    val positionsCount: Int = 0,
    val totalSellingKopecks: Long = 0L,
    val tasksCount: Int = 0,
    val createdAt: Instant? = null,
    val deadlineDate: String? = null,
)
