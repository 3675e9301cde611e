package app.transfer

/** Shares of the payment bar (paid and paid over the total, each 0..1) and the captions under it. */
data class PaymentSplit(
    val paid: Float,
    val overpaid: Float,
    val primary: String,
    val secondary: String,
)
