package app.orders.ui

import api.result.FailedResult
import api.result.Success
import api.result.apiCall
import app.calculation2.FormViewModel
import app.calculation2.failureState
import app.calculation2.normalizeState
import app.order.ContentState
import app.shared.contentStateOf
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import app.orders.api.fetchGlazings
import app.serializers.fetchCatalog
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse

/**
 * Reads the ledger once, loads the order detail and decides from its version check whether to
 * publish it; a stale result is dropped unless it answers the pending forced refresh and passes a
 * second check after that request is cleared.
 */
internal suspend fun OrderDetailViewModel.runCalculationLoad(forceRefresh: Boolean, requestVersion: Long?) {
    val ledger = calculationLedger
    val result = loadDetail().state
    val metadata = checkVersion(result)
    if (metadata == QuoteStatus.STALE) {
        // A stale result is still taken when it answers the pending forced refresh
        // and no longer counts as stale once that request is cleared.
        var accepted = false
        // Only the refresh whose requestVersion still matches pendingRequests can clear it, so an
        // older forced call arriving late cannot take over a newer request.
        if (forceRefresh && pendingRequests.value == requestVersion) {
            pendingRequests.value = null
            accepted = checkVersion(result) != QuoteStatus.STALE
        }
        if (!accepted) {
            // Content already on screen is kept as it is; otherwise a non-forced load is started
            // so the screen does not stay without content.
            if (detailFlow.value is OrderContent) {
                return
            }
            startLoad(force = false)
            return
        }
    }
    var current = _uiState.value
    val before = detailFlow.value
    // Calculation info is cleared when the set of calculations has changed.
    if (current.calculationInfo != null) {
        val beforeKeys = calculationKeys(before)
        // A null key set on either side counts as unknown, so calculationInfo is kept rather than
        // cleared on a guess.
        if (beforeKeys != null) {
            val afterKeys = calculationKeys(result)
            if (afterKeys != null && beforeKeys != afterKeys) {
                current = current.copy(calculationInfo = null)
            }
        }
    }
    _uiState.value = current
    detailFlow.value = result
    // History is refreshed only when it was loaded before (non-null) and the new detail is
    // OrderContent, so an unloaded history stays unloaded.
    if (result is OrderContent && ledger.state.value.history != null) {
        ledger.refreshHistory()
    }
}

/**
 * Fetches the catalogs one after another, storing each as content or failure state before the next
 * call, so a failure in one does not stop the rest.
 */
internal suspend fun FormViewModel.runCalculationLoadAll(forceRefresh: Boolean) {
    val systemsResult = apiCall { repository.fetchCatalog(2) as PelvaBexListResponse }
    val systems = when (systemsResult) {
        is Success -> contentStateOf(systemsResult.value.data)
        is FailedResult -> failureState(systemsResult.error)
    }
    _state.update { it.copy(pelvaBex = systems) }
    @Suppress("UNCHECKED_CAST")
    val available: Collection<LanviTixListItem>? =
        (_state.value.pelvaBex as? ContentState<LanviTixListItem>)?.items?.let { items ->
            val mode = _state.value.wizard.productType
            // A null product type gives an empty list, so any selected system is dropped; an empty
            // applicableProductTypes means the item fits every type, e.g. an active item with an
            // empty list stays when the mode is set.
            if (mode == null) emptyList() else items.filter { it.isActive && (it.applicableProductTypes.isEmpty() || it.applicableProductTypes.contains(mode.name)) }
        }
    // available is null when pelvaBex holds no content, such as after a failed fetch, so the
    // selection is left alone.
    if (available != null) {
        val selected = _state.value.wizard.lanviTixId
        // Drop a selected profile system that the current cutting mode no longer offers.
        if (selected != null && available.none { it.id == selected }) {
            val reset = _state.value.wizard.copy(lanviTixId = null)
            _state.value = normalizeState(_state.value.copy(wizard = reset))
        }
    }
    val colorsResult = apiCall { repository.fetchCatalog(0) as ColorsListResponse }
    val palettes = when (colorsResult) {
        is Success -> contentStateOf(colorsResult.value.data)
        is FailedResult -> failureState(colorsResult.error)
    }
    _state.update { it.copy(colors = palettes) }
    val glazingsResult = apiCall { repository.fetchGlazings(false) }
    val glazings = when (glazingsResult) {
        is Success -> contentStateOf(glazingsResult.value.data)
        is FailedResult -> failureState(glazingsResult.error)
    }
    _state.update { it.copy(glazings = glazings) }
    // A forced refresh skips the layouts fetch and applyStatus, and only calls dispatcher.
    if (forceRefresh) {
        dispatcher()
        return
    }
    val layoutsResult = apiCall { repository.fetchCatalog(1) as LayoutPresetsResponse }
    val recentLayouts = when (layoutsResult) {
        is Success -> contentStateOf(layoutsResult.value.data)
        is FailedResult -> failureState(layoutsResult.error)
    }
    applyStatus(recentLayouts)
    dispatcher()
}
