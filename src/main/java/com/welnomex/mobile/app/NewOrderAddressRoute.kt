/*
 * Serializable data class bundling a customer's id and name as two strings.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class NewOrderAddressRoute(
    val customerId: String,
    val customerName: String,
)
