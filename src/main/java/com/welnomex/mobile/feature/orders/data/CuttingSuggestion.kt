/*
 * Carries a serializable cutting result with sticks, waste percent, thresholds and per-system
 * entries.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode.
 */
@Serializable
data class CuttingSuggestion(
    val available: Boolean = false,
    val totalSticks: Int = 0,
    val wastePercent: Int = 0,
    val thresholds: CuttingSuggestionThresholds = CuttingSuggestionThresholds(),
    val bySystem: List<CuttingSystemThreshold> = emptyList(),
)
