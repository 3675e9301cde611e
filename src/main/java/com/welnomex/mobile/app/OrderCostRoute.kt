/*
 * Serializable data class that wraps one order id string, compared by value.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class OrderCostRoute(val orderId: String)
