/*
 * Serializable abandon outcome: a status plus an optional payment result, null by default.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentAbandonResult(
    val status: String,
    val result: OrderPaymentResult? = null,
)
