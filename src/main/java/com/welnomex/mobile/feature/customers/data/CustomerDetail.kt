package com.welnomex.mobile.feature.customers.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * A customer as GET /api/v1/customers/{id} returns it; a new order takes its address, note and
 * phone as defaults.
 */
@Serializable
data class CustomerDetail(
    val id: String,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val note: String? = null,
    val archivedAt: Instant? = null,
) {
    /** Prints only the id, so names and contacts stay out of logs. */
    override fun toString(): String = "CustomerDetail(id=$id)"
}
