package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/** Полный расчёт цены позиции. */
@Serializable
data class PositionPriceBreakdownDto(
    val materialsKopecks: Long? = null,
    val productionCostFactor: Double? = null,
    val installerWageKopecks: Long? = null,
    val installerRatePerSqmKopecks: Long? = null,
    val areaM2: Double? = null,
    val logisticsKopecks: Long? = null,
    val surchargesKopecks: Long? = null,
    val junkKopecks: Long? = null,
    val costPriceKopecks: Long? = null,
    val markupPercent: Double? = null,
    val markupKopecks: Long? = null,
    val taxPercent: Int? = null,
    val taxKopecks: Long? = null,
    val sellingPriceKopecks: Long? = null,
    val reconciled: Boolean = false,
)
