/*
 * Serializable price request: a minor-unit amount and its currency, with an optional quote token,
 * confirmed currency and acknowledged-warning list.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderPriceInput(
    val sourceAmountMinor: Long,
    val sourceCurrency: String,
    val quoteToken: String? = null,
    val confirmedOrderCurrency: String? = null,
    val acknowledgedWarnings: List<String> = emptyList(),
)
