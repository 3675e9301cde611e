/*
 * Report totals held as Long kopecks with an order count; margin and internal expenses decode as
 * null when omitted.
 */
package com.welnomex.mobile.feature.finance.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfitReportSummary(
    val revenueKopecks: Long,
    val costKopecks: Long,
    val profitKopecks: Long,
    val marginPercent: Double? = null,
    val ordersCount: Int,
    val internalExpensesKopecks: Long? = null,
)
