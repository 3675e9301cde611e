/*
 * Serializable response where every field has a default, so decoding a payload without these keys
 * gives hidden purchase prices, no surcharge cap and no items.
 */
package com.welnomex.mobile.feature.pelvabex.data

import kotlinx.serialization.Serializable

@Serializable
data class StickLengthSettingsResponse(
    val purchasePricesVisible: Boolean = false,
    val maxSurchargeKopecks: Long? = null,
    val items: List<StickLengthItem> = emptyList()
)
