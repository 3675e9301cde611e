package app.orders.ui

/** Сумма платежа: число и код. */
data class PaymentAmount(val number: String, val code: String)
