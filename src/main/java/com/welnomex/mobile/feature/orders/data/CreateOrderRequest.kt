package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Note, phone and deadlineDate default to null, so callers may omit them.
 */
@Serializable
data class CreateOrderRequest(
    val customerId: String,
    val address: String,
    val note: String? = null,
    val phone: String? = null,
    val deadlineDate: String? = null,
) {
    // Only the customer id is printed; the other fields are left out.
    override fun toString(): String = "CreateOrderRequest(customerId=$customerId)"
}
