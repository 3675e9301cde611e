/*
 * Serializable request body that holds a single order identifier.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class AttachToOrderRequest(
    val orderId: String,
)
