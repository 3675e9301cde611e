package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/**
 * Одна строка BOM.
 */
@Serializable
data class BomLine(
    val materialId: String = "",
    val articleNumber: String = "",
    val name: String = "",
    val quantity: Double = 0.0,
    val unitOfMeasure: String = "",
    /** Цена за единицу в копейках. */
    val unitPriceKopecks: Long = 0L,
    val totalPriceKopecks: Long = 0L,

    val cutting: BomLineCutting? = null,
    val pricePerUnits: Int? = null,
)
