/*
 * Holds a page of an order's payment entries, with currency settings, an optional opening balance,
 * totals and a next-page cursor.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Only the four fields without defaults must appear in decoded input.
 */
@Serializable
data class OrderPaymentHistory(
    val orderCurrency: String,
    val paymentMode: String,
    val currencyConfirmationRequired: Boolean,
    val currencyAutoPinned: Boolean = false,
    val openingBalance: OrderPaymentOpening? = null,
    val items: List<OrderPaymentEntry> = emptyList(),
    val nextCursor: String? = null,
    val totals: OrderPaymentTotals,
)
