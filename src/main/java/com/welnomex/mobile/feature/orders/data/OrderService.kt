/*
 * Serializable service line with a name and a kopeck price (defaulting to empty and zero); the
 * per-unit catalog fields stay null unless set.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderService(
    val name: String = "",
    val priceKopecks: Long = 0,
    // Service-catalog identity + per-unit facts.
    val serviceItemId: String? = null,
    val unitBasis: String? = null,
    val rateKopecks: Long? = null,
    val computedQuantity: Double? = null,
    val overridden: Boolean? = null,
)
