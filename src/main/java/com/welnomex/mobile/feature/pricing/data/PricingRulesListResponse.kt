package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

/**
 * Response wrapper for rule queries.
 */
@Serializable
data class PricingRulesListResponse(
    val data: List<PricingRule> = emptyList(),
)
