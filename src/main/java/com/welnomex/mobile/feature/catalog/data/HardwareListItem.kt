package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Hardware item shown in the catalog. Every field except `id` has a default,
 * so a key missing from the payload doesn't fail deserialization.
 */
@Serializable
data class HardwareListItem(
    val id: String,
    val name: String = "",
    val manufacturer: String? = null,
    /** Price in kopecks. */
    val unitPriceKopecks: Long = 0L,
    val openingType: String = "",
    val isSystem: Boolean = false,
    val maxSashWidthMm: Int? = null,
    val maxSashHeightMm: Int? = null,
    val maxSashWeightKg: Int? = null,
    val microVentilation: Boolean = false,
    val compatibleWith: String? = null,
    val hardwareSetId: String? = null,
)
