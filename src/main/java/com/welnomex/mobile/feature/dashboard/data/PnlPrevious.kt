/*
 * Kopeck revenue, profit and order count nested as Pnl.previous; missing fields decode to zero.
 */
package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

@Serializable
data class PnlPrevious(
    val revenueKopecks: Long = 0L,
    val profitKopecks: Long = 0L,
    val ordersCount: Int = 0,
)
