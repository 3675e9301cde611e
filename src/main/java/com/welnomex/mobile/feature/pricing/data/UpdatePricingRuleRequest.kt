/*
 * Update body with optional name and isActive, each null by default so either may be left unset.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePricingRuleRequest(
    val name: String? = null,
    val isActive: Boolean? = null,
)
