package app.calculation2

import app.catalog.remote.ApiClient
import app.network2.ClientHolder
import app.order.ContentState
import app.order.Loading
import app.orders.api.OrderApiClient
import app.orders.ui.runCalculationLoadAll
import app.serializers.CalculationsClient
import app.sliding.DoorLeafCatalog
import app.sliding.SystemOpeningCapabilities
import app.sliding.SystemSlidingCapability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Catalog side of the calculation wizard (not an androidx ViewModel): loads the catalogs the wizard
 * picks from and the capabilities of the chosen profile system into [state], on [scope].
 * Written from its decompiled form, CatalogViewModel.java.
 */
class FormViewModel(
    val state: MutableStateFlow<CalcWizardUiState>,
    val scope: CoroutineScope,
    val repository: CalculationsClient,
    val navigator: ApiClient,
    val orderApiClient: OrderApiClient,
    val apiClient: ClientHolder,
    /** Runs after the layout presets are applied (the wizard re-checks its preset). */
    val dispatcher: () -> Unit,
) {
    /** The state under the name the first commit's catalog load (CalculationLoader.runCalculationLoadAll) uses. */
    val _state get() = state

    /**
     * Applies a new layout-preset status. Loaded content is only replaced by another loaded result.
     */
    fun applyStatus(status: app.order.ApiClient<com.welnomex.mobile.feature.calculations.data.LayoutPresetDto>) {
        state.update { current ->
            if (current.layoutPresets !is ContentState<*> || status is ContentState) current.copy(layoutPresets = status) else current
        }
    }

    /**
     * For the chosen profile system, the four system-keyed catalogs are reset before their load
     * starts, so the job starts after they are in place. A missing or blank id does nothing.
     */
    fun submit() {
        val code = state.value.wizard.lanviTixId?.takeUnless { it.isBlank() } ?: return
        state.update {
            it.copy(
                connectorCatalog = ConnectorCatalog(code),
                openingCapabilities = SystemOpeningCapabilities(code),
                doorLeafCatalog = DoorLeafCatalog(code),
                slidingCapability = SystemSlidingCapability(code),
            )
        }
        scope.launch { CategoryRefresh(this@FormViewModel, code).pelvaBex() }
    }

    /** Reloads the layout presets. */
    fun refresh() {
        state.update { it.copy(layoutPresets = Loading) }
        scope.launch { CatalogLoadCoroutine(1, this@FormViewModel).invoke() }
    }

    /** Reloads the sandwich panels. */
    fun reload() {
        state.update { it.copy(sandwichPanels = Loading) }
        scope.launch { CatalogLoadCoroutine(2, this@FormViewModel).invoke() }
    }

    /** Reloads the accessories. */
    fun reloadAccessories() {
        state.update { it.copy(accessories = Loading) }
        scope.launch { CatalogLoadCoroutine(0, this@FormViewModel).invoke() }
    }

    /**
     * Profile systems, colours and glazings, the three pickers of the passport, through the first commit's
     * catalog load (its forced form: the layout presets load apart, [refresh]).
     */
    fun loadPassport() {
        state.update { it.copy(pelvaBex = Loading, colors = Loading, glazings = Loading) }
        scope.launch { runCalculationLoadAll(true) }
    }

    /** Loads the order's positions (the tabs above the wizard) when it belongs to an order. */
    fun loadOrder() {
        val orderId = state.value.wizard.orderId ?: return
        scope.launch { CategoryRefresh(this@FormViewModel, orderId).orderDetail() }
    }
}
