/*
 * Holds one catalog material entry as an immutable value that kotlinx.serialization decodes,
 * covering identity, naming, unit, type, prices and visibility flags.
 */
package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so a payload without id fails to decode, while any other missing key
 * takes its default.
 */
@Serializable
data class MaterialListItem(
    val id: String,
    val articleNumber: String = "",
    val name: String = "",
    val manufacturer: String? = null,
    val unitOfMeasure: String = "",
    val type: String = "",
    val currentPriceKopecks: Long? = null,
    val currentPriceTier: String? = null,
    // Tier → price map.
    // Defaults keep older payloads deserializable.
    val pricesByTier: Map<String, Long> = emptyMap(),
    val pricePerUnitsByTier: Map<String, Int> = emptyMap(),
    val stickLengthMm: Int? = null,
    val isSystem: Boolean = false,
    val hiddenByTenant: Boolean = false,
    val systemStatus: String? = null,
)
