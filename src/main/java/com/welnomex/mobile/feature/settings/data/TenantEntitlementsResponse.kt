/*
 * Serializable tenant plan entitlements, where an absent plan code or name decodes as null and
 * absent seats decode as Seats().
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class TenantEntitlementsResponse(
    val planCode: String? = null,
    val planName: String? = null,
    val seats: Seats = Seats(),
)
