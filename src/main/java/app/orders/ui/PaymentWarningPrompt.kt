/*
 * Bundles a pending payment with its quote warnings and an accepted list.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.QuoteWarning

data class PaymentWarningPrompt(
    val pending: PendingPayment,
    val items: List<QuoteWarning>,
    val accepted: List<String>
)
