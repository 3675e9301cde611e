/*
 * Drives the company legal consent screen: it loads the documents, lets the owner tick consent and
 * sends the acceptance, publishing each change through one StateFlow. Every reset, reload and
 * accept bumps refreshVersion. refreshLegalState drops its result unless the version it started
 * with is still current, so only the newest request updates the state. Both a successful
 * acceptance and a documents-changed rejection end in a fresh load, and the latter also clears the
 * tick. An injected scope replaces viewModelScope when given.
 */
package app.legal2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.runSuspendCatching
import app.legal.AuthApiClient
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class CompanyLegalViewModel(
    private val api: AuthApiClient,
    private val scope: CoroutineScope? = null,
) : ViewModel() {

    private val _state = MutableStateFlow(CompanyLegalUiState())
    val state: StateFlow<CompanyLegalUiState> = _state.asStateFlow()
    /**
     * Number of the most recently started request; results carrying an older number are ignored.
     */
    private var refreshVersion: Int = 0

    fun reset() {
        // Bumping the version makes any load or accept still in flight discard its outcome.
        refreshVersion += 1
        _state.value = CompanyLegalUiState()
    }

    fun reload() {
        // The tick is cleared, so consent has to be given again after every reload.
        val version = ++refreshVersion
        _state.value = _state.value.copy(
            loading = true,
            checked = false,
            error = null,
            loadFailed = false,
        )
        (scope ?: viewModelScope).launch {
            refreshLegalState(version, documentsUpdated = false)
        }
    }

    /** The company's documents can be accepted only by its owner. */
    fun setOwner(owner: Boolean) {
        _state.value = _state.value.copy(owner = owner)
    }

    fun onCheckedChange(checked: Boolean) {
        val current = _state.value
        // The box is locked while the documents load or the acceptance is saved.
        if (!current.loading && !current.saving) {
            // A tick is kept only while the documents are complete; for example, ticking while a
            // document is missing stores false.
            _state.value = current.copy(checked = checked && current.isLegalComplete, error = null)
        }
    }

    /** Accepts the shown edition; documents changed meanwhile are loaded again for a new consent. */
    fun accept() {
        val current = _state.value
        val legal = current.legal ?: return
        // Nothing is sent while saving, so a second tap during a save does nothing.
        if (!current.canSubmit) return
        val version = ++refreshVersion
        _state.value = current.copy(saving = true, error = null)
        (scope ?: viewModelScope).launch {
            // Sends the version of the edition the user saw, so the server can tell whether the
            // documents changed since then.
            when (val result = runSuspendCatching { api.acceptCompanyLegal(legal.version) }) {
                is Success -> refreshLegalState(version, documentsUpdated = false)
                is FailedResult -> {
                    // Only a ServerFailure with this code leads to a reload; any other failure is
                    // shown as an error message.
                    val changed = (result.failure as? ServerFailure)?.code == "LEGAL_DOCUMENTS_CHANGED"
                    if (changed) {
                        refreshLegalState(version, documentsUpdated = true)
                    } else if (version == refreshVersion) {
                        _state.value = _state.value.copy(saving = false, error = RegistrationErrors.errorMessage(result.failure))
                    }
                }
            }
        }
    }

    /**
     * Takes the version captured when its request began. Whatever the outcome, it clears loading
     * and saving for the current request.
     */
    suspend fun refreshLegalState(version: Int, documentsUpdated: Boolean) {
        val result = runSuspendCatching { api.loadCompanyLegalState() }
        // A newer reload or reset has started meanwhile; drop this result.
        if (version != refreshVersion) return

        // A failed call and an incomplete state both count as failure: the earlier legal stays
        // shown, and loadFailed blocks sending.
        val legalState = ((result as? Success<*>)?.value as CompanyLegalState?)
            ?.takeIf { it.isComplete() }
        val failureMessage = when {
            legalState == null -> "Не удалось проверить документы компании. Повторите проверку."
            documentsUpdated -> "Документы обновились. Ознакомьтесь с новой редакцией и подтвердите согласие заново."
            else -> null
        }
        _state.value = _state.value.copy(
            legal = legalState ?: _state.value.legal,
            checked = _state.value.checked && !documentsUpdated,
            loading = false,
            saving = false,
            error = failureMessage,
            loadFailed = legalState == null,
        )
    }

    private companion object
}
