/*
 * Serializable stick-length limits and step in millimetres, with an optional surcharge in kopecks;
 * absent integer fields decode as zero.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class StickLengthDefaults(
    val surchargeKopecks: Long? = null,
    val minStickLengthMm: Int = 0,
    val maxStickLengthMm: Int = 0,
    val stepMm: Int = 0,
    val minSticksForCustomLength: Int = 0,
)
