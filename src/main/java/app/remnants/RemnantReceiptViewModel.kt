package app.remnants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.apiCall
import app.catalog.remote.ApiClient
import app.formula.resolveAccessRestriction
import app.serializers.CalculationsClient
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

/**
 * Form state for recording one remnant receipt: searchable material list, optional color, length,
 * quantity and note.
 */
class RemnantReceiptViewModel(
    private val inventory: InventoryApi,
    private val catalog: ApiClient,
    private val colorsApi: CalculationsClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A scope passed in replaces viewModelScope for loading and submitting.
     */
    private val scope = scope ?: viewModelScope
    /**
     * Access is read once from the session role at construction; when false, nothing is loaded and
     * submit returns early.
     */
    private val enabled = resolveAccessRestriction(session.lastSession.lastSessionFlow.value?.role, null, null).allowed

    private val _state = MutableStateFlow(
        RemnantReceiptUiState(
            isAccessible = enabled,
            materialQuery = "",
            availableMaterials = emptyList(),
            isMaterialDropdownExpanded = false,
            selectedMaterial = null,
            availableColors = emptyList(),
            selectedColor = null,
            lengthMm = "",
            quantity = "1",
            note = "",
            isSaving = false,
            error = null,
            done = false,
        ),
    )
    val uiState: StateFlow<RemnantReceiptUiState> = _state.asStateFlow()

    private val searchQuery = MutableStateFlow("")

    init {
        if (enabled) {
            scope.launch { colorsApi.getPriceListColors() }
            // Trimming before distinctUntilChanged means edits that only add surrounding spaces
            // trigger no reload. The initial empty query loads the unfiltered list after 350 ms.
            searchQuery
                .map { it.trim() }
                .debounce(350L)
                .distinctUntilChanged()
                .onEach(::loadMaterials)
                .launchIn(scope)
        }
    }

    private suspend fun loadMaterials(query: String) {
        // A blank query is sent as null so the catalog is listed unfiltered; success clears any
        // earlier error.
        apiCall { catalog.listMaterials(queries = query.takeIf { it.isNotBlank() }) }.fold(
            onSuccess = { list ->
                _state.update { it.copy(availableMaterials = list.items, error = null) }
            },
            onFailure = { failure ->
                _state.update { it.copy(error = failure.message ?: "Failed to load materials") }
            },
        )
    }

    /** Edits are ignored while saving or once done; every applied edit clears the error. */
    fun updateState(update: RemnantReceiptUiState.() -> RemnantReceiptUiState) {
        _state.update { state -> if (state.isSaving || state.done) state else state.update().copy(error = null) }
    }

    fun submit() {
        val state = _state.value
        // Each required value is re-checked here, so an incomplete form never builds a request.
        if (!enabled || !state.canSubmit) return
        val material = state.selectedMaterial ?: return
        val lengthMm = state.validLengthMm ?: return
        val quantity = state.validQuantity ?: return
        // A note that trims to empty is sent as null; the color may be null.
        val request = CreateRemnantReceiptRequest(
            lengthMm,
            quantity,
            material.id,
            state.selectedColor,
            state.note.trim().takeIf { it.isNotEmpty() },
        )
        // While isSaving is true, updateState ignores edits until the call completes.
        _state.value = state.copy(isSaving = true, error = null)
        scope.launch {
            inventory.createRemnantReceipt(request).fold(
                onSuccess = {
                    _state.update { it.copy(isSaving = false, done = true, error = null) }
                },
                onFailure = { failure ->
                    _state.update { it.copy(isSaving = false, error = failure.message ?: "Failed to submit") }
                },
            )
        }
    }
}
