/*
 * Serializable quote converting a minor-unit amount from a source currency into the order
 * currency.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Exchange, warnings and reference fields may be absent, falling back to null or empty lists.
 */
@Serializable
data class OrderMoneyQuote(
    val quoteToken: String,
    val sourceAmountMinor: Long,
    val sourceCurrency: String,
    val orderCurrency: String,
    val convertedAmountMinor: Long,
    val exchange: JsonObject? = null,
    val expiresAt: String,
    val warnings: List<String> = emptyList(),
    val warningDetails: List<QuoteWarning> = emptyList(),
    val referenceRate: String? = null,
    val referenceSource: String? = null,
)
