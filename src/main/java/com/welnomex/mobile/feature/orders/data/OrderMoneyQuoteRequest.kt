/*
 * Serializable quote request holding a minor-unit source amount and currency, a PAYMENT purpose by
 * default, and optional exchange input.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderMoneyQuoteRequest(
    val purpose: String = "PAYMENT",
    val sourceAmountMinor: Long,
    val sourceCurrency: String,
    val exchange: OrderExchangeInput? = null,
)
