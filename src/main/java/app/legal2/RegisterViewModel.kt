/*
 * Runs the company registration screen. The form starts with documents marked as loading, and init
 * fetches the legal manifest at once, so registration stays blocked until it arrives. Field
 * setters go through edit. register snapshots the valid form, sends it with the manifest version
 * and accepted urls, and writes the outcome back. A failure code about legal documents starts a
 * fresh manifest load alongside the error message.
 */
package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ServerFailure
import app.legal.AuthApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val api: AuthApiClient,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope = scope ?: viewModelScope

    private val mutableState = MutableStateFlow(
        RegisterUiState(
            companyName = "",
            lastName = "",
            firstName = "",
            email = "",
            password = "",
            submitting = false,
            legal = null,
            legalLoading = true,
            legalError = null,
            legalAccepted = false,
            error = null,
            registeredEmail = null,
        )
    )
    val state: StateFlow<RegisterUiState> = mutableState.asStateFlow()

    /** The form state itself, for a caller that sets the error of a legal document that does not open (DeferredAction case 10). */
    internal val uiState get() = mutableState

    internal companion object {
        /** Коды ошибок сервера, относящиеся к юридическим документам. */
        val legalErrorCodes = setOf(
            "LEGAL_DOCUMENTS_CHANGED", "LEGAL_CONSENT_NOT_AVAILABLE", "LEGAL_CONSENT_REQUIRED",
        )
    }

    init {
        loadLegal()
    }

    fun setCompanyName(v: String) = edit { it.copy(companyName = v) }
    fun setLastName(v: String) = edit { it.copy(lastName = v) }
    fun setFirstName(v: String) = edit { it.copy(firstName = v) }
    fun setEmail(v: String) = edit { it.copy(email = v) }
    fun setPassword(v: String) = edit { it.copy(password = v) }

    /** Consent counts only for documents that ask for it. */
    fun onLegalAcceptedChange(checked: Boolean) = edit { app.actions.FlagStateUpdater(checked, 10)(it) as RegisterUiState }

    // Every edit clears the last error; nothing changes while a registration is in flight.
    private fun edit(change: (RegisterUiState) -> RegisterUiState) {
        val current = mutableState.value
        if (current.submitting) return
        mutableState.value = change(current).copy(error = null)
    }

    /** (Пере)тянуть текущую редакцию документов. */
    fun loadLegal() {
        // While a registration is in flight the manifest is left as it is; for this reason
        // register clears submitting before it calls here.
        if (mutableState.value.submitting) return
        // Consent is reset on each load, so the user has to accept the edition that is about to
        // arrive.
        mutableState.value = mutableState.value.copy(legalLoading = true, legalError = null, legalAccepted = false)
        scope.launch {
            // The state is re-read after the call returns, so field edits made during loading
            // survive; legalError is cleared here as well.
            mutableState.value = mutableState.value.copy(
                legal = api.getRegistrationLegal(),
                legalLoading = false, legalError = null, legalAccepted = false,
            )
        }
    }

    fun register() {
        val current = mutableState.value
        // isValid already requires a manifest with canRegister true and no request in flight, so a
        // second tap while submitting does nothing.
        if (!current.isValid()) return
        mutableState.value = current.copy(submitting = true, error = null)
        scope.launch {
            val legal = current.legal
            if (legal == null) {
                mutableState.value = mutableState.value.copy(submitting = false)
                return@launch
            }
            // Names are trimmed before sending; the email goes as typed, while registeredEmail
            // keeps its trimmed form.
            val company = current.companyName.trim()
            val lastName = current.lastName.trim()
            val firstName = current.firstName.trim()
            val result = api.registerCompany(
                companyName = company,
                accountLastName = lastName,
                accountFirstName = firstName,
                email = current.email,
                password = current.password,
                termsVersion = legal.version,
                acceptedPdUrls = legal.acceptedUrls(),
            )
            mutableState.value = when (result) {
                is AuthResult.Success -> mutableState.value.copy(
                    submitting = false, registeredEmail = current.email.trim()
                )

                is AuthResult.Failure -> {
                    // Документы сменились пока юзер заполнял форму → тихо перетянуть актуальную
                    // редакцию.
                    val code = (result.reason as? ServerFailure)?.code
                    if (code in legalErrorCodes) {
                        // submitting has to be false first, or loadLegal would return without
                        // reloading.
                        mutableState.value = mutableState.value.copy(submitting = false)
                        loadLegal()
                    }
                    // This copy reads the state after loadLegal's synchronous reset, so
                    // legalLoading true and the cleared consent are kept along with the new error.
                    mutableState.value.copy(
                        submitting = false, error = RegistrationErrors.errorMessage(result.reason)
                    )
                }
            }
        }
    }
}
