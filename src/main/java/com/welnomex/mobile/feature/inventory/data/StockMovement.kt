/*
 * Serializable record of one stock change for a material: its kind, quantity change, and optional
 * order, calculation and author links.
 */
package com.welnomex.mobile.feature.inventory.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id, materialId, kind and quantityDelta; the other fields default to null
 * when absent.
 */
@Serializable
data class StockMovement(
    val id: String,
    val materialId: String,
    val materialName: String? = null,
    val colorId: String? = null,
    val kind: String,
    val quantityDelta: Double,
    val lengthMm: Int? = null,
    val orderId: String? = null,
    val calculationId: String? = null,
    val note: String? = null,
    val createdByUserId: String? = null,
    val createdAt: Instant? = null,
)
