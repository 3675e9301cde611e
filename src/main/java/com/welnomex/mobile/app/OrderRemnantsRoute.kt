/*
 * Serializable bundle of an order's id, its status text and two integer counts.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class OrderRemnantsRoute(
    val orderId: String,
    val orderStatus: String,
    val positionsCount: Int,
    val lockedCount: Int,
)
