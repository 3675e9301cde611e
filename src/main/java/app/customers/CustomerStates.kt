package app.customers

/** The customer card's load state: [CustomerDetailLoading], [CustomerContent] or [CustomerError]. */
sealed interface CustomerDetailState

/** The card is loading; logged as Loading. */
data object CustomerDetailLoading : CustomerDetailState {
    override fun toString(): String = "Loading"
}

/** An archive or restore request from the card: idle, running, or failed with its text. */
sealed interface SaveState

data object SaveIdle : SaveState

data object SaveWorking : SaveState

data class SaveFailed(val text: String) : SaveState

/** The edit form's state: [ContactStateLoading], [ContactStateDenied], [EditingState] or [LoadFailedState]. */
sealed interface ContactState

/** The customer is loading into the form. */
data object ContactStateLoading : ContactState {
    override fun toString(): String = "Loading"
}

/** The user's role may not edit customers. */
data object ContactStateDenied : ContactState {
    override fun toString(): String = "Denied"
}
