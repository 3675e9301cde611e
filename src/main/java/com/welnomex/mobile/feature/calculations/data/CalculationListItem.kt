package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/** Элемент списка расчётов. */
@Serializable
data class CalculationListItem(
    val id: String,
    val customerId: String = "",
    val customerName: String = "",
    val productType: String = "",
    val widthMm: Int = 0,
    val heightMm: Int = 0,
    val status: String = "",
    val sellingPriceKopecks: Long? = null,
    val createdAt: Instant? = null,
) {
    /** The amount a list row shows: the selling price, in kopecks. */
    val totalAmount: Long? get() = sellingPriceKopecks
}
