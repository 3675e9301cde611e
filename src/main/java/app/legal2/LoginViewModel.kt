/*
 * Keeps the login form in a MutableStateFlow exposed read-only, applying each field edit as a
 * copy. submit snapshots the state, marks it as submitting, then calls the auth API and hands
 * tokens and user to SessionManager on success. An injected scope, when given, replaces
 * viewModelScope, and the returned Job lets callers await the request.
 */
package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.legal.AuthApiClient
import app.session.CurrentUser
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel(
    private val api: AuthApiClient,
    private val session: SessionManager,
    webBaseUrl: String,
    private val scope: CoroutineScope? = null,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState("", "", false, null))
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChange(v: String)    = _uiState.update { it.copy(email = v) }
    fun onPasswordChange(v: String) = _uiState.update { it.copy(password = v) }

    fun submit(): Job? {
        val current = _uiState.value
        // canSubmit is false while a request runs or while either field is blank, so repeat taps
        // get null and start no request.
        if (!current.canSubmit) return null
        // This is set before launching, so a second submit arriving before the coroutine starts
        // already sees isSubmitting.
        _uiState.value = current.copy(isSubmitting = true, error = null)
        return (scope ?: viewModelScope).launch {
            val result = api.login(current.email, current.password, deviceLabel(), true)

            when (result) {
                is LoginResult.Success -> {
                    // If the response has no me, the email stands in as the session id and no
                    // CurrentUser is passed.
                    session.login(result.data.me?.id ?: current.email, result.data.tokens, result.data.me?.let(CurrentUser::fromResponse))
                    _uiState.value = current.copy(isSubmitting = false, error = null)
                }
                is LoginResult.Forbidden -> _uiState.value = current.copy(
                    isSubmitting = false,
                    error = "Аккаунт не подтвержден. Пожалуйста, активируйте его."
                )
                is LoginResult.Conflict -> {
                    // A conflict is retried once with forceLogin on the same credentials, and a
                    // failure there becomes a message from userMessage, falling back to a generic
                    // login error.
                    api.forceLogin(current.email, current.password, deviceLabel(), true).map {
                        session.login(it.me?.id ?: current.email, it.tokens, it.me?.let(CurrentUser::fromResponse))
                        _uiState.value = current.copy(isSubmitting = false, error = null)
                    }.onFailure {
                        _uiState.value = current.copy(isSubmitting = false,
                            error = userMessage(or = { "Ошибка входа" }, it))
                    }
                }
                is LoginResult.Error -> _uiState.value = _uiState.value.copy(
                    error = result.message,
                    isSubmitting = false
                )
            }
        }
    }
}
