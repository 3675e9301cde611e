/*
 * Holds one serializable row of a profit report breakdown; money fields are Long kopecks, and
 * omitted optional fields decode to their defaults.
 */
package com.welnomex.mobile.feature.finance.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ProfitReportBreakdownItem(
    val key: String,
    val label: String = "",
    val revenueKopecks: Long,
    val costKopecks: Long,
    val profitKopecks: Long,
    val marginPercent: Double? = null,
    val ordersCount: Int = 0,
    val dateBasisAt: Instant? = null,
    val internalExpensesKopecks: Long? = null,
)
