package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/** Cost totals of an order; all amounts are in kopecks. */
@Serializable
data class CostTotalsDto(
    val finalPriceKopecks: Long,
    val materialsAdjustmentNotInPricesKopecks: Long? = null,
    val cuttingSavingsKopecks: Long = 0,
    val materialsNetKopecks: Long? = null,
    val purchaseKopecks: Long? = null,
    val fullCostKopecks: Long? = null,
    val internalExpensesKopecks: Long? = null,
    val profitKopecks: Long? = null,
    val profitBeforeInternalKopecks: Long? = null,
    val totalCostWithInternalKopecks: Long? = null,
    val breakdown: OrderPriceBreakdownDto? = null,
)
