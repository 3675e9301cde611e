package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.legal.AuthApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The email is fixed at construction. State starts with an empty code, not submitted, verified or
 * resent.
 */
class VerifyEmailViewModel(
    private val api: AuthApiClient,
    private val email: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A supplied scope replaces viewModelScope.
     */
    private val scope = scope ?: viewModelScope

    private val mutableState = MutableStateFlow(
        VerifyEmailUiState(code = "", submitting = false, error = null, verified = false, resent = false)
    )
    val state: StateFlow<VerifyEmailUiState> = mutableState.asStateFlow()

}
