/*
 * Serializable tenant settings where trackStock must be present, while a missing
 * minUsableRemnantMm decodes as null.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class InventoryTenantSettings(
    val trackStock: Boolean,
    val minUsableRemnantMm: Int? = null
)
