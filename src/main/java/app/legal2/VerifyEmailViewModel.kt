/*
 * Runs the email-confirmation screen for an address fixed at construction. Each code edit is
 * filtered and clears the error. submit sends the code once canSubmit allows it, and resend asks
 * for a new letter. Both requests share the submitting flag, so one blocks the other until its
 * result is written back.
 */
package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.legal.AuthApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VerifyEmailViewModel(
    private val api: AuthApiClient,
    private val email: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope = scope ?: viewModelScope

    private val mutableState = MutableStateFlow(
        VerifyEmailUiState(code = "", submitting = false, error = null, verified = false, resent = false)
    )
    val state: StateFlow<VerifyEmailUiState> = mutableState.asStateFlow()

    /** Only digits are kept, at most six. */
    fun onCodeChange(v: String) {
        // For example, "12-34 5678" becomes "123456": non-digits are dropped before take keeps the
        // first six.
        mutableState.value = mutableState.value.copy(code = v.filter { it.isDigit() }.take(6), error = null)
    }

    fun submit() {
        val current = mutableState.value
        if (!current.canSubmit()) return
        mutableState.value = current.copy(submitting = true, error = null)
        scope.launch {
            mutableState.value = when (val r = api.verifyEmail(email, current.code)) {
                is AuthResult.Success -> mutableState.value.copy(submitting = false, verified = true)
                is AuthResult.Failure -> mutableState.value.copy(
                    submitting = false, error = RegistrationErrors.verifyCodeErrorMessage(r.reason),
                )
            }
        }
    }

    fun resend() {
        if (mutableState.value.submitting) return
        // resent goes back to false at the start, so the confirmation is shown again only after
        // this request succeeds.
        mutableState.value = mutableState.value.copy(submitting = true, error = null, resent = false)
        scope.launch {
            // Resend failures use the password-reset message mapping rather than
            // RegistrationErrors.
            mutableState.value = when (val r = api.resendVerification(email)) {
                is AuthResult.Success -> mutableState.value.copy(submitting = false, resent = true)
                is AuthResult.Failure -> mutableState.value.copy(
                    submitting = false, error = PasswordResetErrors.forgotErrorMessage(r.reason),
                )
            }
        }
    }
}
