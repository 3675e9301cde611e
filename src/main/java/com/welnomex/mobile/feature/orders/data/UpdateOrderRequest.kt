/*
 * Serializable order-update payload; every field is nullable and defaults to null.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateOrderRequest(
    val address: String? = null,
    val note: String? = null,
    val services: List<OrderServiceInput>? = null,
    val phone: String? = null,
    val servicesVersion: String? = null
) {
    /**
     * Returns only the class name, so logging an instance never prints its field values.
     */
    override fun toString(): String = "UpdateOrderRequest"
}
