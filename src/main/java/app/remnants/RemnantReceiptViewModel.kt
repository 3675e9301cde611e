/*
 * Holds the remnant receipt form and sends it to the inventory API. When access is allowed,
 * construction fetches the colour catalog once and starts a search pipeline that turns typed text
 * into material lookups, with results handed to RemnantResponseHandler instances. Form edits go
 * through updateState, which is locked while a save runs or after it succeeds. submit checks the
 * form, builds the request from the current state and marks it saving; the launched call then ends
 * in either done or an error message.
 */
package app.remnants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.runSuspendCatching
import app.catalog.remote.CatalogApi
import app.catalog.remote.listMaterials
import app.formula.resolveAccessRestriction
import app.ui.common.failureMessage
import app.serializers.CalculationsClient
import app.serializers.fetchCatalog
import app.session.SessionManager
import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import inventory.api.InventoryApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemnantReceiptViewModel(
    private val inventory: InventoryApi,
    private val catalog: CatalogApi,
    private val colorsApi: CalculationsClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Every coroutine launched below runs on this scope: the one passed in if given, otherwise
     * viewModelScope.
     */
    private val scope = scope ?: viewModelScope
    /**
     * Read once from the role of the last session. When false, init starts no loading and submit
     * returns at once.
     */
    private val enabled = resolveAccessRestriction(session.lastSession.value?.role, null, null).allowed

    private val _state = MutableStateFlow(
        RemnantReceiptUiState(
            active = enabled,
            materialSearch = "",
            materials = emptyList(),
            fromWarehouse = false,
            selectedMaterial = null,
            colors = emptyList(),
            selectedColor = null,
            lengthMm = "",
            quantity = "1",
            note = "",
            saving = false,
            errorMessage = null,
            done = false,
        ),
    )
    val uiState: StateFlow<RemnantReceiptUiState> = _state.asStateFlow()

    /** The form state under the name its handlers write it by. */
    val state: MutableStateFlow<RemnantReceiptUiState> get() = _state

    /**
     * Raw search text. Writers set it here, and the pipeline started in init turns it into
     * material loads.
     */
    internal val searchQuery = MutableStateFlow("")

    init {
        if (enabled) {
            // Failures are folded into an empty lambda, so a failed colour fetch leaves colors
            // unchanged and sets no error.
            this.scope.launch { runSuspendCatching { colorsApi.fetchCatalog(0) }.fold(RemnantResponseHandler(2, this@RemnantReceiptViewModel), {}) }
            // Trimming comes before distinctUntilChanged, so "oak" followed by "oak " maps to the
            // same value and gives one load only. The StateFlow's initial "" also passes after the
            // 350 ms debounce, which triggers a first load with no filter.
            searchQuery
                .map { it.trim() }
                .debounce(350L)
                .distinctUntilChanged()
                .onEach(::loadMaterials)
                .launchIn(this.scope)
        }
    }

    private suspend fun loadMaterials(query: String) {
        // A blank query is sent as null rather than as an empty filter.
        listMaterials(catalog, query.takeIf { it.isNotBlank() }).fold(
            onSuccess = RemnantResponseHandler(0, this),
            onFailure = RemnantResponseHandler(1, this),
        )
    }

    /** Picks the remnant's colour ([id] null: the base, white). */
    fun setColor(id: String?) = updateState { copy(selectedColor = id) }

    /** Edits are ignored while saving or once done; every applied edit clears the error. */
    fun updateState(update: RemnantReceiptUiState.() -> RemnantReceiptUiState) {
        // The error is cleared only when the edit is applied. A state that is saving or done is
        // returned unchanged.
        _state.update { state -> if (state.saving || state.done) state else state.update().copy(errorMessage = null) }
    }

    fun submit() {
        val state = _state.value
        if (!enabled || !state.canSubmit) return
        // These are guards after canSubmit: any missing material, length or quantity drops the
        // submit silently.
        val material = state.selectedMaterial ?: return
        val lengthMm = state.validLengthMm ?: return
        val quantity = state.validQuantity ?: return
        val request = CreateRemnantReceiptRequest(
            material.id,
            state.selectedColor,
            lengthMm,
            quantity,
            state.note.trim().takeIf { it.isNotEmpty() },
        )
        // Set before the launch so updateState ignores edits while the request is in flight.
        _state.value = state.copy(saving = true, errorMessage = null)
        scope.launch {
            // Success sets done, which keeps updateState locked. Failure clears saving so the form
            // can be edited again, and shows the failure's message.
            inventory.createRemnantReceipt(request).fold(
                onSuccess = {
                    _state.update { it.copy(saving = false, done = true, errorMessage = null) }
                },
                onFailure = { failure ->
                    _state.update { it.copy(saving = false, errorMessage = failureMessage(failure)) }
                },
            )
        }
    }
}
