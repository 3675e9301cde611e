/*
 * Request body that carries the formula as an untyped JSON object.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class PublishPricingRuleVersionRequest(val formula: JsonObject)
