/*
 * Serializable request pairing a new quantity with the OrderService the caller expects.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateServiceQuantityRequest(
    val quantity: Double,
    val expectedService: OrderService
)
