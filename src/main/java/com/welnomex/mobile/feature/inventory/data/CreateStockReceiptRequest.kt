/*
 * Serializable request body with a material, optional color and note, and a fractional Double
 * quantity but no length.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateStockReceiptRequest(
    val materialId: String,
    val colorId: String? = null,
    val quantity: Double,
    val note: String? = null
)
