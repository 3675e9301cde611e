/*
 * Holds the tenant settings screen state in one MutableStateFlow and exposes it read-only as
 * uiState. Loading starts in init: the settings are fetched and applied to all fields, and then a
 * USD rate suggestion is fetched in the same coroutine. Three parts are edited and saved
 * separately: stock tracking with the minimum remnant, the params section behind a confirm step,
 * and the USD rate. Each save sets its own saving flag before a coroutine calls
 * updateTenantSettings. The result is then handed to SettingsResultHandler with a numeric code or
 * copied in directly. Many edits go through StaffActionRouter or SwitchLambda with a numeric code.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.company.CompanyField
import app.numeric.NumberParser
import app.numeric.ParsedOk
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import app.network.ApiClient
import api.result.FailedResult
import api.result.Success
import app.session.SessionManager
import app.mapping2.UserRole

class TenantSettingsViewModel(
    private val api: ApiClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A scope passed in replaces viewModelScope, so the caller controls where the coroutines run.
     */
    internal val scope = scope ?: viewModelScope
    /**
     * Read once at construction, so a later role change in the session does not update isOwner.
     */
    private val isOwner = session.lastSession.value?.role == UserRole.COMPANY_OWNER
    /**
     * Starts in the loading state, with two flags taken from the session: whether the role is
     * company owner and whether any role is present.
     */
    internal val state = MutableStateFlow(
        TenantSettingsUiState(
            true,
            null,
            null,
            isOwner,
            session.lastSession.value?.role != null,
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
    /**
     * this.scope is the resolved property; a bare scope here would be the nullable constructor
     * parameter.
     */
    internal val repository = LinkStateHolder(api, this.scope)

    /**
     * Must stay below state and scope, because loadSettings reads both and property initialisers
     * run in declaration order.
     */
    init {
        loadSettings()
    }

    fun loadSettings() {
        // Clears any earlier failure and error before the new request.
        state.value = state.value.copy(isLoading = true, failure = null, error = null)
        this.scope.launch {
            when (val result = api.getTenantSettings()) {
                is Success -> state.value = state.value.applyResponse(result.value, ALL_FIELDS)
                is FailedResult -> state.value = state.value.copy(isLoading = false, failure = result.failure)
            }
            // Runs after either outcome, but it only proceeds if state still holds loaded
            // settings.
            loadUsdRateSuggestion()
        }
    }

    // Only owners of tenants that do not already use USD get a suggested rate.
    suspend fun loadUsdRateSuggestion() {
        val settings = state.value.loaded ?: return
        if (!isOwner || settings.currency == "USD") return
        // Any non-success result becomes null here and is dropped, so no error is shown for a
        // failed suggestion.
        val suggestion = (api.fetchUsdRateSuggestion() as? Success<UsdRateSuggestionResponse>)?.value
        if (suggestion != null) {
            state.value = state.value.copy(
                rate = state.value.rate.copy(suggestion = suggestion),
            )
        }
    }

    fun saveSettings(request: UpdateTenantSettingsRequest) {
        // Leaves the confirm step and sets saving, which makes updateMembersSection ignore edits
        // until the result arrives.
        state.value = state.value.copy(
            params = state.value.params.copy(confirming = false, saving = true, error = null, notice = null),
        )
        scope.launch {
            // On success the returned settings reset the section. On failure only the params
            // section changes, with the message for the failure.
            when (val result = api.updateTenantSettings(request)) {
                is Success -> applyParamsSaved(request, result.value)
                is FailedResult -> SettingsResultHandler(this@TenantSettingsViewModel, 3).invoke(result.failure)
            }
        }
    }

    /** The params section after a save: a view the server did not take is named in a notice. */
    internal fun applyParamsSaved(request: UpdateTenantSettingsRequest, response: TenantSettingsResponse) {
        app.actions.SwitchLambda(20, this, request)(response)
    }

    fun updateRateSection(transform: (RateSection) -> RateSection) {
        // Edits are ignored for non-owners and while a rate save is in flight.
        if (!isOwner || state.value.rate.saving) return
        val updated = transform(state.value.rate)
        // Every edit clears error, saved and confirming, so a changed form needs a fresh
        // confirmation.
        state.value = state.value.copy(
            rate = updated.copy(error = null, saved = false, confirming = false),
        )
    }

    fun updateMembersSection(transform: (ParamsSection) -> Any?) {
        // Ignored for non-owners and while saving.
        if (!isOwner || state.value.params.saving) return
        // Throws ClassCastException if transform returns anything but a ParamsSection, null
        // included.
        val updated = transform(state.value.params) as ParamsSection
        state.value = state.value.copy(
            params = updated.copy(confirming = false, saved = false, error = null, notice = null),
        )
    }

    fun onTrackStockChange(track: Boolean) {
        // Guarded by canEdit and the top-level saving flag, not by the owner check the section
        // updates use.
        if (!state.value.canEdit || state.value.saving) return
        state.value = state.value.copy(trackStock = track, saved = false, error = null)
    }

    /** Keeps only digits, at most six: "12a3 4567" becomes "123456". */
    fun onMinRemnantChange(raw: String) {
        if (!state.value.canEdit || state.value.saving) return
        app.actions.StaffActionRouter(this, 29)(raw)
        // Clears saved and error even when the router leaves the input unchanged.
        state.value = state.value.copy(saved = false, error = null)
    }

    /** Saves stock tracking and the minimum usable remnant, the fields that changed. */
    fun saveStock() {
        val value = state.value
        if (!value.canSave()) return
        val loaded = value.loaded ?: return
        // The top-level saving flag also blocks onTrackStockChange and onMinRemnantChange until
        // the result arrives.
        state.value = value.copy(saving = true, error = null, saved = false)
        // Blank or non-numeric input becomes null, the same value an unchanged field sends.
        val minRemnant = value.minRemnantInput.trim().toIntOrNull()
        // Only changed fields are set. Example: loaded trackStock true and minUsableRemnantMm 50,
        // with input "80" and trackStock still true, gives trackStock null and minUsableRemnantMm
        // 80.
        val request = UpdateTenantSettingsRequest(
            trackStock = value.trackStock.takeIf { it != loaded.trackStock },
            minUsableRemnantMm = minRemnant.takeIf { it != loaded.minUsableRemnantMm },
        )
        scope.launch {
            when (val result = api.updateTenantSettings(request)) {
                is Success -> SettingsResultHandler(this@TenantSettingsViewModel, 2).invoke(result.value)
                is FailedResult -> state.value = state.value.copy(saving = false, error = SettingsStrings.failureMessage(result.failure))
            }
        }
    }

    fun onParamChange(field: CompanyField, text: String) {
        app.actions.SwitchLambda(17, this, field)(text)
    }

    fun onQuotationPerM2ModeChange(mode: String) {
        app.actions.StaffActionRouter(this, 23)(mode)
    }

    fun onQuotationPriceViewChange(view: String) {
        app.actions.StaffActionRouter(this, 22)(view)
    }

    fun onProductionSpecViewChange(view: String) {
        app.actions.StaffActionRouter(this, 24)(view)
    }

    /** Asks to confirm the params save; nothing happens while the form cannot be sent. */
    fun requestParamsSave() {
        if (!state.value.canEdit || state.value.buildUpdateRequest() == null) return
        state.value = state.value.copy(params = state.value.params.copy(confirming = true))
    }

    fun cancelParamsSave() {
        state.value = state.value.copy(params = state.value.params.copy(confirming = false))
    }

    fun confirmParamsSave() {
        // Rebuilds the request from the current state; this path does not check confirming or
        // canEdit.
        val request = state.value.buildUpdateRequest() ?: return
        saveSettings(request)
    }

    fun onRateInput(text: String) {
        app.actions.StaffActionRouter(this, 16)(text)
    }

    fun onRateOverrideConfirmed(confirmed: Boolean) {
        app.actions.StaffActionRouter(this, 17)(confirmed)
    }

    /** Puts the suggested rate into the input. */
    fun applyRateSuggestion() {
        val rate = state.value.rate.suggestion?.suggestedRate ?: return
        // Example: 0.0123456789 is scaled to 12345.6789 and rounded half up to 12346, then
        // formatted with scale 6. The text goes through onRateInput, the same path as typed input.
        onRateInput(NumberParser.formatScaled(NumberParser.roundHalfUp(rate * 1_000_000.0), 6))
    }

    /** Saves the USD rate; an implausible rate needs the override confirmed first. */
    fun saveRate() {
        val value = state.value
        if (!value.canConfirmRate()) return
        // If the input does not parse, this returns before saving is set, so the form stays
        // editable.
        val plain = (NumberParser.parse(6, value.rate.input) as? ParsedOk)?.plain ?: return
        state.value = value.copy(rate = value.rate.copy(saving = true, error = null, saved = false))
        // The override flag is sent only when needsOverride is set; otherwise it is null.
        val request = UpdateTenantSettingsRequest(
            usdExchangeRate = JsonPrimitive(plain),
            usdExchangeRateOverrideConfirmed = if (value.rate.needsOverride) value.rate.overrideConfirmed else null,
        )
        scope.launch {
            when (val result = api.updateTenantSettings(request)) {
                is Success -> SettingsResultHandler(this@TenantSettingsViewModel, 0).invoke(result.value)
                is FailedResult -> SettingsResultHandler(this@TenantSettingsViewModel, 1).invoke(result.failure)
            }
        }
    }
}
