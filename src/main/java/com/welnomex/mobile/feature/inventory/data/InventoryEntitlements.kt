/*
 * Serializable flags where absent fields decode to an empty feature map and inventoryReadOnly
 * false.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class InventoryEntitlements(
    val features: Map<String, Boolean> = emptyMap(),
    val inventoryReadOnly: Boolean = false
)
