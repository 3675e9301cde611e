/*
 * Holds serializable paging data: page, limit and total, all required when decoding.
 */
package com.welnomex.mobile.feature.finance.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfitReportPaging(
    val page: Int,
    val limit: Int,
    val total: Int,
)
