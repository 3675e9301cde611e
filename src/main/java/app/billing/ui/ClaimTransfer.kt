/*
 * Carries a quote's display values from fetchTransfer into the plan form state.
 */
package app.billing.ui

data class ClaimTransfer(
    val amount: String,
    val rateNote: String?,
    val nothingToPay: Boolean,
    val line: String?,
)
