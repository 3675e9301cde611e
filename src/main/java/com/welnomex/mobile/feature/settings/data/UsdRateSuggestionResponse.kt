package com.welnomex.mobile.feature.settings.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode; an absent rate stays null.
 */
@Serializable
data class UsdRateSuggestionResponse(
    val currencyCode: String = "",
    val suggestedRate: Double? = null,
    val source: String? = null,
    val fetchedAt: d_2? = null,
)
