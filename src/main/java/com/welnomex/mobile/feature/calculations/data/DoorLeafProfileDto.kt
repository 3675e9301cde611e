/*
 * Serializable door leaf profile record; fields missing from input take their declared defaults.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

@Serializable
data class DoorLeafProfileDto(
    val family: String = "",
    val openDirection: String? = null,
    val article: String = "",
)
