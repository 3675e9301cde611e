package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Layout presets response: a version tag and the list of [LayoutPresetDto] entries.
 */
@Serializable
data class LayoutPresetsResponse(
    val version: String = "",
    val data: List<LayoutPresetDto> = emptyList(),
)
