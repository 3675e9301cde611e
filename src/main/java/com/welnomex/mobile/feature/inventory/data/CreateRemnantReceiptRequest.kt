/*
 * Serializable request body carrying a material, an optional color, a whole-millimetre length, an
 * integer quantity and an optional note.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateRemnantReceiptRequest(
    val materialId: String,
    val colorId: String? = null,
    val lengthMm: Int,
    val quantity: Int,
    val note: String? = null
)
