package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/** Постраничный ответ со списком расчётов. */
@Serializable
data class CalculationsPage(
    val data: List<CalculationListItem> = emptyList(),
    val total: Long = 0L,
    val page: Int = 1,
    val limit: Int = 0,
)
