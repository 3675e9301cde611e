/*
 * Serializable pairing of an article string with a numeric factor; an absent factor decodes as
 * 1.0.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class SlidingHsKitDto(
    val article: String = "",
    val factor: Double = 1.0
)
