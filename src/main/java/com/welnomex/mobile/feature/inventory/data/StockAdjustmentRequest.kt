/*
 * Request body that sets a material's stock, optionally for one colour, to a possibly fractional
 * newQuantity, with a reason.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlinx.serialization.Serializable

@Serializable
data class StockAdjustmentRequest(
    val materialId: String,
    val colorId: String? = null,
    val newQuantity: Double,
    val reason: String,
)
