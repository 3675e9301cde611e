/*
 * Holds one order id, which kotlinx.serialization can encode and decode.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailRoute(val orderId: String)
