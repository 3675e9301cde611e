package app.orders.ui

/**
 * Defaults describe an idle screen with no error or info message.
 */
data class InternalExpensesUiState(
    val stage: ExpenseItem = Closed,
    val busy: Boolean = false,
    val error: String? = null,
    val info: String? = null,
) {
    // The stage and the busy flag under the names the card's bound actions (PaymentActionHandler) read.
    val mode: ExpenseItem get() = stage
    val isSaving: Boolean get() = busy
}
