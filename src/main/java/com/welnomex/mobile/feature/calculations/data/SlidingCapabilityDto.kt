/*
 * Serializable holder for a list of scheme strings; an absent field decodes as an empty list.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class SlidingCapabilityDto(
    val schemes: List<String> = emptyList()
)
