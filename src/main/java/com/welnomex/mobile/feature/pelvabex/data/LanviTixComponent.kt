/*
 * Holds one serializable component record with optional material, hardware or accessory
 * references, a norm factor and glass thickness bounds in millimetres.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails when the id key is absent; every other absent key takes its default.
 */
@Serializable
data class LanviTixComponent(
    val id: String,
    val role: String = "",
    val materialId: String? = null,
    val hardwareId: String? = null,
    val accessoryId: String? = null,
    val normBasis: String? = null,
    val normFactor: Double? = null,
    val glassThicknessMinMm: Int? = null,
    val glassThicknessMaxMm: Int? = null,
    val isRequired: Boolean = false,
)
