/*
 * Serializable rating page with its period, paging data and rows; missing rows decode as an empty
 * list.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class CustomersRatingResponse(
    val period: RatingPeriodRange,
    val items: List<CustomerRatingItem> = emptyList(),
    val paging: RatingPaging,
)
