/*
 * Serializable request body pairing a rule name with its formula as raw JSON.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class CreatePricingRuleRequest(
    val name: String,
    val formula: JsonObject,
)
