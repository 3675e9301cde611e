package com.welnomex.mobile.feature.customers.data

import kotlinx.serialization.Serializable

/**
 * Only the names are required; phone, email, address and notes default to null when not supplied.
 */
@Serializable
data class UpdateCustomerRequest(
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val notes: String? = null,
) {
    /** Returns only the class name; field values are left out. */
    override fun toString(): String = "UpdateCustomerRequest"
}
