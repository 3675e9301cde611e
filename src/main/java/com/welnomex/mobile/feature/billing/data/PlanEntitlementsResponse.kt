/*
 * Decodes a plan's entitlements: a map of feature flags, an inventory read-only switch and nested
 * seat counts, all defaulting when absent.
 */
package com.welnomex.mobile.feature.billing.data

import kotlinx.serialization.Serializable

@Serializable
data class PlanEntitlementsResponse(
    val planCode: String? = null,
    val planName: String? = null,
    val features: Map<String, Boolean> = emptyMap(),
    val inventoryReadOnly: Boolean = false,
    val seats: PlanSeats = PlanSeats(),
)
