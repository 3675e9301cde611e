/*
 * Serializable payment holding a received amount in minor units with its currency and date,
 * optional quote fields, and an acknowledgedWarnings list that defaults to empty.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderPayment(
    val receivedAmountMinor: Long,
    val receivedCurrency: String,
    val receivedDate: String,
    val quoteToken: String? = null,
    val confirmedOrderCurrency: String? = null,
    val acknowledgedWarnings: List<String> = emptyList(),
) {
    /**
     * Carries every other field over unchanged; a new constructor parameter must also be passed
     * here, or it falls back to its default.
     */
    fun copyWithWarnings(acknowledgedWarnings: List<String>) =
        CreateOrderPayment(
            receivedAmountMinor = receivedAmountMinor,
            receivedCurrency = receivedCurrency,
            receivedDate = receivedDate,
            quoteToken = quoteToken,
            confirmedOrderCurrency = confirmedOrderCurrency,
            acknowledgedWarnings = acknowledgedWarnings,
        )
}
