package com.welnomex.mobile.feature.finance.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * key and the three kopeck amounts must be present when decoding; other fields may be absent.
 */
@Serializable
data class ProfitReportBreakdownItem(
    val key: String,
    val label: String = "",
    val revenueKopecks: Long,
    val costKopecks: Long,
    val profitKopecks: Long,
    val marginPercent: Double? = null,
    val ordersCount: Int = 0,
    val dateBasisAt: d_2? = null,
    val internalExpensesKopecks: Long? = null,
)
