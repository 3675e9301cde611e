package com.welnomex.mobile.feature.production.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A custom stock (stick) length recorded for a material of an order.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class OrderCustomStockLength(
    val id: String,
    val orderId: String = "",
    val materialId: String = "",
    val stickLengthMm: Int = 0,
    val createdAt: Instant? = null,
    /**
     * Warnings attached to this stock length; empty when there are none.
     */
    val warnings: List<StockLengthWarning> = emptyList(),
)
