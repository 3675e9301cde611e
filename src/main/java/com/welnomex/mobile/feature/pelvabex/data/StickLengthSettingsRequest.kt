/*
 * Serializable payload of stick-length settings: a surcharge in kopecks, millimetre length bounds
 * and step, and a minimum stick count for custom length.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class StickLengthSettingsRequest(
    val surchargeKopecks: Long,
    val minStickLengthMm: Int,
    val maxStickLengthMm: Int,
    val stepMm: Int,
    val minSticksForCustomLength: Int
)
