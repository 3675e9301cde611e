/*
 * Holds one decoded list entry for kotlinx.serialization, where every property except id has a
 * default value.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

/**
 * Decoding input that lacks id throws, since only id has no default.
 */
@Serializable
data class LanviTixListItem(
    val id: String,
    val name: String = "",
    val manufacturer: String? = null,
    val type: String = "",
    val thermalBreak: Boolean? = null,
    val applicableProductTypes: List<String> = emptyList(),
    val isActive: Boolean = true,
    val isSystem: Boolean = false,
    val markupPercent: Int? = null,
    val allowedColorIds: List<String>? = null,
    val versionNumber: String? = null
)
