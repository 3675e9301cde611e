/*
 * Serializable profit report bundling meta, summary and paging; a missing breakdown field decodes
 * as an empty list.
 */
package com.welnomex.mobile.feature.finance.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfitReportResponse(
    val meta: ProfitReportMeta,
    val summary: ProfitReportSummary,
    val breakdown: List<ProfitReportBreakdownItem> = emptyList(),
    val paging: ProfitReportPaging,
)
