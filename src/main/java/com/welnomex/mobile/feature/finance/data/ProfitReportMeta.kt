package com.welnomex.mobile.feature.finance.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * dateFrom and dateTo must be present when decoding; other fields fall back to defaults.
 */
@Serializable
data class ProfitReportMeta(
    val dateFrom: String,
    val dateTo: String,
    val dateBasis: String = "",
    val groupBy: String = "",
    val currency: String = "",
    val generatedAt: d_2? = null,
    val excludedNotYetCount: Int = 0,
)
