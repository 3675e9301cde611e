/*
 * Holds a serializable cutting summary that a BOM line may carry, with defaults for missing
 * fields.
 */
package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

@Serializable
data class BomLineCutting(
    val sticksRequired: Int = 0,
    val stickLengthMm: Int = 0,
    val usedMm: Long = 0L,
    val utilizationPercent: Int = 0,
    val remnantsUsed: List<RemnantUsed>? = null,
)
