package com.welnomex.mobile.feature.orders.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Компактная запись для экрана списка заказов.
 */
@Serializable
data class OrderListItem(
    val id: String,
    val customerId: String = "",
    val customerName: String = "",
    val address: String = "",
    /** Номер заявки-источника; null, если не задан. */
    val requestNumber: String? = null,
    val positionsCount: Int = 0,
    val totalSellingKopecks: Long = 0L,
    /** Корректировка по материалам заказа, копейки. nullable. */
    val orderMaterialsAdjustmentKopecks: Long? = null,
    /** Скидка в процентах. */
    val discountPercent: Int = 0,
    val discountKopecks: Long = 0L,
    val depositKopecks: Long = 0L,
    val remainderKopecks: Long = 0L,
    /** Версия расчётных итогов заказа. */
    val totalsVersion: Long? = null,
    val productionStatus: String = "",
    val createdAt: Instant? = null,
    /** Время архивации заказа. */
    val archivedAt: Instant? = null,
    val phone: String? = null,
    /** Срок сдачи; null, если не задан. */
    val deadlineDate: String? = null,
    /** Наценка, %. */
    val markupPercent: Int? = null,
    /** Согласованная цена, копейки. */
    val negotiatedPriceKopecks: Long? = null,
    /** Признак того, что согласованная цена применена. */
    val negotiatedApplied: Boolean = false,
)
