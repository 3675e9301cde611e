/*
 * Serializable wrapper holding only an order id; equal ids give equal instances.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusHistoryRoute(val orderId: String)
