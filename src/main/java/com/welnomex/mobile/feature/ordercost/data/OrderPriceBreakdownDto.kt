/*
 * Holds an order's price breakdown as a serializable value with no behaviour of its own. Money
 * amounts are Long counts of kopecks, while area and markup percent are Double and the other
 * percents are Int. All fields but reconciled are nullable and default to null, and reconciled
 * defaults to false.
 */
package com.welnomex.mobile.feature.ordercost.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the generated kotlinx.serialization decoder fills in any key
 * missing from the payload instead of failing.
 */
@Serializable
data class OrderPriceBreakdownDto(
    val materialsKopecks: Long? = null,
    val materialsUsedKopecks: Long? = null,
    val purchaseKopecks: Long? = null,
    val installerWageKopecks: Long? = null,
    val areaM2: Double? = null,
    val installerRatePerSqmKopecks: Long? = null,
    val logisticsKopecks: Long? = null,
    val surchargesKopecks: Long? = null,
    val junkKopecks: Long? = null,
    val costPriceKopecks: Long? = null,
    val markupKopecks: Long? = null,
    val markupPercent: Double? = null,
    val taxKopecks: Long? = null,
    val taxPercent: Int? = null,
    val positionsPriceKopecks: Long? = null,
    val servicesKopecks: Long? = null,
    val materialsAdjustmentNotInPricesKopecks: Long? = null,
    val materialsAdjustmentNotInPricesCostKopecks: Long? = null,
    val orderTotalKopecks: Long? = null,
    val manualDiscountPercent: Int? = null,
    val manualDiscountKopecks: Long? = null,
    val finalPriceKopecks: Long? = null,
    val internalExpensesKopecks: Long? = null,
    val profitKopecks: Long? = null,
    val profitBeforeInternalKopecks: Long? = null,
    val totalCostWithInternalKopecks: Long? = null,
    val belowPurchaseKopecks: Long? = null,
    val reconciled: Boolean = false
)
