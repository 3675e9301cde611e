/*
 * Serializable pair of a minimum stick count and a waste percent, both defaulting to zero.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class CuttingSuggestionThresholds(
    val minSticks: Int = 0,
    val wastePercent: Int = 0,
)
