/*
 * Describes one priced order position for kotlinx.serialization, holding sizes as Int millimetres
 * and money as Long.
 */
package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/**
 * Only calculationId, widthMm, heightMm and finalPriceKopecks are required; the other cost fields
 * decode to null when absent.
 */
@Serializable
data class PositionCostDto(
    val calculationId: String,
    val productType: String = "",
    val widthMm: Int,
    val heightMm: Int,
    val quantity: Int = 1,
    val finalPriceKopecks: Long,
    val materialsNetKopecks: Long? = null,
    val purchaseKopecks: Long? = null,
    val fullCostKopecks: Long? = null,
    val profitKopecks: Long? = null,
    val breakdown: PositionPriceBreakdownDto? = null,
)
