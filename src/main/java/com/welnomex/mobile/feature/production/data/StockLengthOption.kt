package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/** Вариант длины хлыста с разбивкой по системам. */
@Serializable
data class StockLengthOption(
    val stickLengthMm: Int = 0,
    val bySystem: List<StockLengthSystem> = emptyList(),
    val netBenefitKopecks: Long = 0,
)
