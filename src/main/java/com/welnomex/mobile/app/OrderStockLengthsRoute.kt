/*
 * Serializable pair of order id and order status, both required strings.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class OrderStockLengthsRoute(
    val orderId: String,
    val orderStatus: String,
)
