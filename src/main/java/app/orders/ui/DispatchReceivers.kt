package app.orders.ui

import kotlinx.coroutines.flow.MutableStateFlow

// The receivers ActionDispatcher's kinds 5 and 6 call, written from those cases.

/** A list that takes the transactions handed to it. */
interface TransactionsViewModel {
    fun setTransactions(transactions: List<*>)
}

/** An address form; edits are dropped while [AddressState.isSaving]. */
interface AddressViewModel {
    val state: MutableStateFlow<AddressState>
}

/** The address form's text and whether it is being saved. */
data class AddressState(val address: String, val isSaving: Boolean)

// The receivers PaymentActionHandler's kinds 26 to 28 and its else branch call, written from those cases.

/** A receipt preview that closes and, where [canToggle], expands. */
interface ReceiptPreviewViewModel {
    val canToggle: Boolean
    val expanded: MutableStateFlow<Boolean>
    fun close()
}

/** A form whose [uiState] is reset unless a submission runs. */
interface PendingState {
    val uiState: MutableStateFlow<PendingState2>
}

/** The pending form's state: whether it is submitting and its error toast. */
data class PendingState2(val isSubmitting: Boolean = false, val errorToast: String? = null)

/** The host PaymentActionRef's kind 20 hands an action to, written from that case. */
interface OrderActionHost {
    fun onAction(action: Any)
}
