/*
 * Paging counters; absent fields decode as page 1 with zero limit and total.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class RatingPaging(
    val page: Int = 1,
    val limit: Int = 0,
    val total: Int = 0,
)
