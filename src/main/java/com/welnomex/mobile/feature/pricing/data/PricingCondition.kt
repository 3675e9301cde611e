package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single condition, serialized as `{"if": "<expression>", "then": {...}}`.
 */
@Serializable
data class PricingCondition(
    @SerialName("if") val expression: String = "",
    val then: PricingConditionEffect = PricingConditionEffect(),
)
