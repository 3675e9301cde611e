/*
 * Drives the password-reset screen. One state flow carries the email, the pasted link or token,
 * the new password and the request flags. Each edit copies the current state and drops any shown
 * error. sendResetLetter and resetPassword mark the state as submitting, launch one api call and
 * fold its result back in. start and clear reset the whole form, and clear also cancels the
 * tracked request.
 */
package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.legal.AuthApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel2(
    private val api: AuthApiClient,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A scope passed by the caller replaces viewModelScope, so requests run in a scope the caller
     * controls.
     */
    private val scope = scope ?: viewModelScope

    private val mutableState = MutableStateFlow(PasswordResetUiState())
    val state: StateFlow<PasswordResetUiState> = mutableState.asStateFlow()

    /**
     * Holds only the most recently launched request; clear cancels it.
     */
    private var job: Job? = null

    fun onEmailChange(v: String) {
        mutableState.value = mutableState.value.copy(email = v, error = null)
    }

    fun onLinkOrTokenChange(v: String) {
        val next = mutableState.value.copy(linkOrToken = v, error = null)
        // tokenAccepted is computed from the updated copy, so it reflects the text just typed
        // rather than the previous value.
        mutableState.value = next.copy(tokenAccepted = next.extractToken() != null)
    }

    fun onNewPasswordChange(v: String) {
        mutableState.value = mutableState.value.copy(newPassword = v, error = null)
    }

    /** Opens the reset form with the token from a reset link; no token leaves the field for the user. */
    fun start(token: String?) {
        // Clearing first drops any earlier request and input, so a reused view model does not mix
        // an old form with the new token.
        clear()
        if (token != null) onLinkOrTokenChange(token)
    }

    fun sendResetLetter() {
        val current = mutableState.value
        if (!current.isEmailValid) return
        mutableState.value = current.copy(submitting = true, error = null)
        job = scope.launch {
            // The result is applied to the state read when the call returns, so fields edited
            // meanwhile are kept and only submitting plus the outcome flag or error change.
            when (val r = api.forgotPassword(current.email)) {
                is AuthResult.Success -> mutableState.value = mutableState.value.copy(
                    submitting = false,
                    letterSent = true
                )

                is AuthResult.Failure -> mutableState.value = mutableState.value.copy(
                    submitting = false,
                    error = PasswordResetErrors.forgotErrorMessage(r.reason)
                )
            }
        }
    }

    fun resetPassword() {
        val current = mutableState.value
        // Without a token the method returns before canSubmit is asked, and no error is shown.
        val token = current.extractToken() ?: return
        if (!current.canSubmit()) return
        mutableState.value = current.copy(submitting = true, error = null)
        job = scope.launch {
            when (val r = api.resetPassword(token, current.newPassword)) {
                is AuthResult.Success -> mutableState.value = mutableState.value.copy(
                    submitting = false,
                    done = true
                )

                is AuthResult.Failure -> mutableState.value = mutableState.value.copy(
                    submitting = false,
                    error = PasswordResetErrors.resetErrorMessage(r.reason)
                )
            }
        }
    }

    fun clear() {
        job?.cancel()
        mutableState.value = PasswordResetUiState()
    }
}
