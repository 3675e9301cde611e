package account

import kotlinx.coroutines.flow.MutableStateFlow

// The receivers ActionDispatcher's kinds 11 to 17 edit, written from those cases.

/** An account list with its count and search query. */
interface AccountListViewModel {
    val _uiState: MutableStateFlow<AccountListState>
}

/** The account list's count and its query (null when none is chosen). */
data class AccountListState(val count: Int, val searchQuery: String?)

/** An account form; editing a field clears that field's error. */
interface AccountFormViewModel {
    val _form: MutableStateFlow<AccountForm>
}

/** The account form's fields and their errors. */
data class AccountForm(
    val name: String,
    val nameError: String?,
    val email: String,
    val emailError: String?,
    val password: String,
    val passwordError: String?,
    val confirmation: String,
    val resetCode: String,
)
