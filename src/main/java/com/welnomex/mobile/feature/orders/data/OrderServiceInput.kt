/*
 * Serializable input for one service line of an order, with its price held in kopecks.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Only name and priceKopecks are required; the other fields default to null when absent from the
 * input.
 */
@Serializable
data class OrderServiceInput(
    val name: String,
    val priceKopecks: Long,
    val serviceItemId: String? = null,
    val unitBasis: String? = null,
    val rateKopecks: Long? = null,
    val computedQuantity: Double? = null,
    val overridden: Boolean? = null,
)
