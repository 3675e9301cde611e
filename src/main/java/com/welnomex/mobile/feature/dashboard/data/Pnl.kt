package com.welnomex.mobile.feature.dashboard.data

import kotlinx.serialization.Serializable

/**
 * P&L “Прибыль и убытки”.
 * Все деньги — в копейках Long.
 */
@Serializable
data class Pnl(
    val revenueKopecks: Long = 0L,
    val costKopecks: Long = 0L,
    val profitKopecks: Long = 0L,
    val marginPercent: Double? = null,
    val insufficientPaidData: Boolean = false,
    val ordersCount: Int? = null,
    val previous: PnlPrevious? = null,
)
