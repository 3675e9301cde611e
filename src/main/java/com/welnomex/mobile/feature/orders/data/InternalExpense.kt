package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Внутренний расход заказа.
 *
 * Сумма — в копейках (Int64, без float). `rateKopecks`/`computedQuantity` могут отсутствовать —
 * поэтому nullable.
 */

@Serializable
data class InternalExpense(
    val id: String,
    val name: String = "",
    val amountKopecks: Long,
    val serviceItemId: String? = null,
    val unitBasis: String? = null,
    val rateKopecks: Long? = null,
    val computedQuantity: Double? = null,
    val overridden: Boolean = true,
    val sortOrder: Int = 0,
)
