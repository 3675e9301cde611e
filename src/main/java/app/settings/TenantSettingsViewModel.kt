package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.network.ApiClient
import api.result.Success
import app.session.SessionManager
import app.mapping2.UserRole

class TenantSettingsViewModel(
    private val api: ApiClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * When no scope is passed, work runs in viewModelScope and is cancelled when this model is
     * cleared.
     */
    private val scope = scope ?: viewModelScope
    /**
     * Read once at construction, so a later role change in the session does not alter what this
     * model allows.
     */
    private val isOwner = session.currentUser.value?.role == UserRole.COMPANY_OWNER
    private val state = MutableStateFlow(
        TenantSettingsUiState(
            true,
            null,
            null,
            isOwner,
            session.currentUser.value?.role != null,
            false,
            "",
            false,
            null,
            false,
            ParamsSection(),
            RateSection(),
        ),
    )
    val uiState: StateFlow<TenantSettingsUiState> = state.asStateFlow()
    private val repository = LinkStateHolder(api, this.scope)

    init {
        loadSettings()
    }

    fun loadSettings() {
        // Clears any earlier failure and error before the new attempt starts.
        state.value = state.value.copy(isLoading = true, failure = null, error = null)
        this.scope.launch {
            loadUsdRateSuggestion()
        }
    }

    // Only owners of tenants that do not already use USD get a suggested rate.
    suspend fun loadUsdRateSuggestion() {
        // Returns without a request while no settings are loaded.
        val settings = state.value.loaded ?: return
        if (!isOwner || settings.currency == "USD") return
        // Any result other than Success counts as no suggestion and leaves the state unchanged.
        val suggestion = (api.fetchUsdRateSuggestion() as? Success<UsdRateSuggestionResponse>)?.data
        if (suggestion != null) {
            // State is read again after the request, so edits made while it ran are kept.
            state.value = state.value.copy(
                rate = state.value.rate.copy(suggestion = suggestion),
            )
        }
    }

    fun saveSettings(request: UpdateTenantSettingsRequest) {
        // Saving is set before the launch, so member edits are ignored until the request ends.
        state.value = state.value.copy(
            params = state.value.params.copy(confirming = false, saving = true, draft = null, error = null),
        )
        scope.launch {
            // On success the returned settings replace the loaded ones and both sections leave
            // confirming. On failure only the members section changes, with a fallback message.
            api.updateTenantSettings(request).fold(
                { settings ->
                    state.value = state.value.copy(
                        loaded = settings,
                        isLoading = false,
                        failure = null,
                        params = state.value.params.copy(
                            saving = false,
                            error = null,
                            saved = true,
                            confirming = false,
                        ),
                        rate = state.value.rate.copy(confirming = false),
                        error = null,
                    )
                },
                { error ->
                    state.value = state.value.copy(
                        params = state.value.params.copy(
                            saving = false,
                            error = error.message ?: "We could not save that setting",
                        ),
                    )
                },
            )
        }
    }

    fun updateRateSection(transform: (RateSection) -> RateSection) {
        // Ignored for non-owners and while a rate save runs. Any edit drops error, saved and
        // confirming.
        if (!isOwner || state.value.rate.saving) return
        val updated = transform(state.value.rate)
        state.value = state.value.copy(
            rate = updated.copy(error = null, saved = false, confirming = false),
        )
    }

    fun updateMembersSection(transform: (ParamsSection) -> ParamsSection) {
        // Ignored for non-owners and while saving. Any edit also drops the pending draft.
        if (!isOwner || state.value.params.saving) return
        val updated = transform(state.value.params)
        state.value = state.value.copy(
            params = updated.copy(confirming = false, draft = null, saved = false, error = null),
        )
    }
}
