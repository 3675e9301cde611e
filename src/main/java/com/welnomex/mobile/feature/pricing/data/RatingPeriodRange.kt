/*
 * Serializable pair of range bounds kept as raw strings; either may be missing from decoded input.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class RatingPeriodRange(
    val from: String = "",
    val to: String = "",
)
