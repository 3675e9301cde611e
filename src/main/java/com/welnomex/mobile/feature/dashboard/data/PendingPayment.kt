/*
 * Serializable kopeck revenue and order count; missing fields decode to zero.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class PendingPayment(
    val revenueKopecks: Long = 0L,
    val ordersCount: Int = 0,
)
