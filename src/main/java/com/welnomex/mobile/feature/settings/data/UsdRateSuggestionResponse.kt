/*
 * Decoded USD rate suggestion; every field has a default, so an empty JSON object still
 * deserializes.
 */
package com.welnomex.mobile.feature.settings.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UsdRateSuggestionResponse(
    val currencyCode: String = "",
    val suggestedRate: Double? = null,
    val source: String? = null,
    val fetchedAt: Instant? = null,
)
