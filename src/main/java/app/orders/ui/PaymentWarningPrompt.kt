package app.orders.ui

/**
 * Bundles a pending payment, its optional items and accepted entries.
 */
data class PaymentWarningPrompt(
    val pending: PendingPayment2,
    val items: List<Any>?,
    val accepted: List<Any>
)
