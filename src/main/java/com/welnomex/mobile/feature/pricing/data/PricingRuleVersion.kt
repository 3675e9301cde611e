/*
 * Serializable version of a pricing rule that carries a formula and an optional validity window.
 */
package com.welnomex.mobile.feature.pricing.data

import pricing.api.PricingFormula
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id and formula, because every other field has a default.
 */
@Serializable
data class PricingRuleVersion(
    val id: String,
    val versionNumber: String = "",
    val status: String = "",
    val formula: PricingFormula,
    val validFrom: kotlinx.datetime.Instant? = null,
    val validTo: kotlinx.datetime.Instant? = null,
)
