package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One preset entry inside the layout presets response.
 *
 * `layout` keeps the raw [JsonElement] so the parser can decide at runtime
 * how to read it.
 */
@Serializable
data class LayoutPresetDto(
    val id: String,
    val label: String,
    val group: String = "",
    val types: List<String> = emptyList(),
    val shape: String? = null,
    val schemeLetter: String? = null,
    val layout: JsonElement,
)
