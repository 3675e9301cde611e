/*
 * Holds seat counts for a plan: max stays null when the payload omits it, and used defaults to
 * zero.
 */
package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

@Serializable
data class PlanSeats(
    val max: Int? = null,
    val used: Int = 0,
)
