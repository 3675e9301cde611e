/*
 * Serializable pricing rule that is inactive and has no creation time or active version unless the
 * data supplies them.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class PricingRule(
    val id: String,
    val name: String,
    val isActive: Boolean = false,
    val createdAt: kotlinx.datetime.Instant? = null,
    val activeVersion: PricingRuleVersion? = null,
)
