package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/** Сводная рентабельность подбора длины для группы (материал+цвет). */
@Serializable
data class StockLengthGroup(
    val materialId: String,
    val materialArticle: String = "",
    val colorId: String? = null,
    val baselineSticks: Int = 0,
    val baselineKopecks: Long = 0,
    val candidateSticks: Int = 0,
    val candidateKopecks: Long = 0,
    val surchargeKopecks: Long = 0,
    val netBenefitKopecks: Long = 0,
    val wastePercentBefore: Int = 0,
    val wastePercentAfter: Int = 0,
)
