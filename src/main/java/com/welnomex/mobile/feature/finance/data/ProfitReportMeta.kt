/*
 * Holds the serializable header of a profit report: a date range kept as plain strings, grouping
 * and currency text, and an optional generation time.
 */
package com.welnomex.mobile.feature.finance.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ProfitReportMeta(
    val dateFrom: String,
    val dateTo: String,
    val dateBasis: String = "",
    val groupBy: String = "",
    val currency: String = "",
    val generatedAt: Instant? = null,
    val excludedNotYetCount: Int = 0,
)
