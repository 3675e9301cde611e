/*
 * Serializable effect whose optional multiplier stays null when the input omits it.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable

@Serializable
data class PricingConditionEffect(
    val multiply: Double? = null,
)
