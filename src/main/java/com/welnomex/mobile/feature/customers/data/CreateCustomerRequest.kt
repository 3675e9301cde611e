package com.welnomex.mobile.feature.customers.data

import kotlinx.serialization.Serializable

/** Body of POST /api/v1/customers: the names and the phone the new-customer form asks for. */
@Serializable
data class CreateCustomerRequest(
    val firstName: String,
    val lastName: String,
    val phone: String? = null,
) {
    /** Prints no names or phone. */
    override fun toString(): String = "CreateCustomerRequest"
}
