/*
 * Holds one order's full detail as a kotlinx.serialization model. Monetary amounts are Long
 * kopecks, and nearly every property has a default, so JSON missing a key still decodes. The three
 * capability flags at the end are @Transient: they are never read from or written to JSON, and
 * every decoded instance starts with them true, so code needing false must set it, for example via
 * copy.
 */
package com.welnomex.mobile.feature.orders.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The opt-in is required because kotlin.time.Instant is experimental. Nullable fields such as
 * negotiatedPriceKopecks decode to null when absent, while non-null ones like depositKopecks fall
 * back to 0, so null and zero stay distinguishable.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class OrderDetail(
    val id: String,
    val customerId: String = "",
    val customerName: String = "",
    val address: String = "",
    val requestNumber: String? = null,
    val note: String? = null,
    val createdByName: String? = null,
    val services: List<OrderService> = emptyList(),
    val totalSellingKopecks: Long = 0,
    val discountPercent: Int = 0,
    val discountKopecks: Long = 0,
    val depositKopecks: Long = 0,
    val remainderKopecks: Long = 0,
    val totalsVersion: Long? = null,
    val orderMaterialsAdjustmentKopecks: Long? = null,
    val cuttingSavingsKopecks: Long = 0,
    val productionStatus: String = "",
    val createdAt: Instant? = null,
    val archivedAt: Instant? = null,
    val positions: List<OrderPosition> = emptyList(),
    val phone: String? = null,
    val deadlineDate: String? = null,
    val markupPercent: Int? = null,
    val markupSetByName: String? = null,
    val markupSetAt: Instant? = null,
    val negotiatedPriceKopecks: Long? = null,
    val negotiatedApplied: Boolean = false,
    val calculatedTotalKopecks: Long? = null,
    val negotiatedPriceBaseKopecks: Long? = null,
    val negotiatedPriceSetByName: String? = null,
    val negotiatedPriceSetAt: Instant? = null,
    val servicesVersion: String? = null,
    val internalExpenses: List<InternalExpense>? = null,
    val internalExpensesKopecks: Long? = null,
    val internalExpensesCounted: Boolean? = null,
    // Capability flags через @Transient — не serialized в JSON,
    // после decode всегда true.
    @Transient val deadlineSupported: Boolean = true,
    @Transient val markupSupported: Boolean = true,
    @Transient val negotiatedSupported: Boolean = true,
)
