/*
 * Holds one glazing option as an immutable, serializable record, with sizes and price as integers
 * and an optional nested layered-pricing entry.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so it is the only key a decoded payload must contain. Any other missing
 * key takes its default: isActive becomes true and compositionMode becomes "SIMPLE".
 */
@Serializable
data class GlazingItem(
    val id: String,
    val name: String = "",
    val description: String? = null,
    val chambers: Int = 0,
    val thicknessMm: Int = 0,
    val unitPriceKopecks: Int = 0,
    val formula: String? = null,
    val gasFill: String = "",
    val spacerType: String = "",
    val spacerWidthMm: Int? = null,
    val lowEmissivity: Boolean = false,
    val tempered: Boolean = false,
    val laminatedTriplex: Boolean = false,
    val ugCoefficient: Double? = null,
    val isSystem: Boolean = false,
    val isActive: Boolean = true,
    val compositionMode: String = "SIMPLE",
    val layeredPricing: GlazingLayeredPricingItem? = null
)
