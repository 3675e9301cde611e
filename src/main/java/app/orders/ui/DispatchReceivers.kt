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
