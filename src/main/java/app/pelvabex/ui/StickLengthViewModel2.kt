/*
 * Keeps the stick-length settings screen in one MutableStateFlow holding a list load state, the
 * tenant currency and an optional edit sheet. Loads are launched as StickLengthLoadCoroutine
 * blocks, while syncCurrency and fetchSettings hold the loading steps. The sheet is opened,
 * validated, saved or reset here, and each successful write flows back through
 * applySettingsResponse or fetchSettings. Every state change writes a copy through compareAndSet
 * retry loops or update. requestVersion is raised after each successful save or reset so that
 * older fetch results are dropped. Only company owners and technologists can open the sheet.
 */
package app.pelvabex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.tenant.TenantCurrencyProvider
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.result.ServerFailure
import app.lanvitix.StickField
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import pelvabex.api.ApiClientHolder
import pelvabex.api.getStickLengthSettings
import pelvabex.api.resetStickLength
import pelvabex.api.saveStickLength

/**
 * When a scope is given, it replaces viewModelScope for every launch made in this class.
 */
class StickLengthViewModel2(
    val api: ApiClientHolder,
    val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * The screen starts as Loading with no sheet, and the currency stays unknown until
     * syncCurrency sets one.
     */
    private val mutableState = MutableStateFlow(
        StickLengthSettingsState(
            load = Loading,
            currency = CurrencyMeta.UNKNOWN,
            sheet = null,
        ),
    )

    /** Observable UI state; updated atomically via [MutableStateFlow]. */
    val uiState: StateFlow<StickLengthSettingsState> = mutableState.asStateFlow()

    /** Scope used for the initial load coroutine. */
    private val scope: CoroutineScope = scope ?: viewModelScope

    /** Stamp used to detect stale fetches. */
    var requestVersion = 0

    /** `true` when the current user is a company owner or technologist. */
    val isOwnerOrTechnologist: Boolean =
        session.lastSession.value?.role?.let { role ->
            role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST
        } ?: false

    /**
     * The first load starts only when the session has a role; otherwise the state stays Loading
     * until refresh is called.
     */
    init {
        val user = session.lastSession.value
        if (user?.role != null) {
            this.scope.launch(block = StickLengthLoadCoroutine(this, 0))
        }
    }

    /**
     * Called when a save fails with the exchange-rate code: the item's surcharge is marked
     * unavailable, the sheet is closed and the list is fetched again.
     */
    private suspend fun applyExchangeRateFallback(itemId: String) {
        // If another write lands between the read and compareAndSet, the loop rebuilds the copy
        // from the newer state.
        do {
            val current = mutableState.value
            val ready = current.asLoaded()
            val newLoad: ListState
            if (ready != null) {
                    val loaded = ready
                    val listCopy = loaded.items.map { sl ->
                    if (sl.lanviTixId == itemId) {
                            // surchargeKopecks is copied unchanged, and only the reason field can
                            // differ.
                            val rate = sl.surchargeKopecks
                            val hasRate = rate != null
                            val visible = loaded.purchasePricesVisible
                            // A rate note is kept only when the item has no surcharge and purchase
                            // prices are visible. An existing note wins over the default key.
                            val rateNote = if (!hasRate && visible) {
                                sl.surchargeUnavailableReason ?: StickLengthItem.EXCHANGE_RATE_NOT_SET
                            } else {
                                null
                            }
                            sl.copy(
                                surchargeKopecks = rate,
                                surchargeUnavailableReason = rateNote,
                            )
                    } else {
                        sl
                    }
                    }
                    // The new ReadyState keeps the visibility flag and the maximum surcharge.
                    newLoad = ReadyState(
                    listCopy,
                    loaded.purchasePricesVisible,
                    loaded.maxSurchargeKopecks,
                )
            } else {
                    // When the list is not loaded, the load state is kept and only the sheet is
                    // closed.
                    newLoad = current.load
            }
        } while (!mutableState.compareAndSet(
            expect = current,
            update = current.copy(
            load = newLoad,
            sheet = null,
        ),
        ))
        // If it succeeds, the follow-up fetch replaces this local marking with server data.
        fetchSettings()
    }

    /**
     * Puts the saved item from the response into the loaded list and closes the sheet. If the
     * response lacks the item, the whole list is fetched again and only then is the sheet closed.
     */
    internal suspend fun applySettingsResponse(itemId: String, response: com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsResponse) {
        val item = response.items.firstOrNull { it.lanviTixId == itemId }
        if (item != null) {
            do {
                val current = mutableState.value
                val ready = current.asLoaded()
                val newLoad: ListState
                if (ready != null) {
                    val loaded = ready
                    // Only the entry with the matching id is replaced, and the others keep their
                    // objects.
                    val listCopy = loaded.items.map { sl ->
                        if (sl.lanviTixId == itemId) item else sl
                    }
                    newLoad = ReadyState(
                        listCopy,
                        loaded.purchasePricesVisible,
                        loaded.maxSurchargeKopecks,
                    )
                } else {
                    newLoad = current.load
                }
            } while (!mutableState.compareAndSet(
                expect = current,
                update = current.copy(
                load = newLoad,
                sheet = null,
            ),
            ))
        } else {
            // The fetch runs before the sheet closes, so the sheet stays busy until the reload
            // finishes or fails.
            fetchSettings()
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(
                expect = current,
                update = current.copy(sheet = null),
            ))
        }
    }

    /** Returns `false` when the request failed. */
    internal suspend fun fetchSettings(): Boolean {
        // The version is read before the request. If a save or reset raises requestVersion
        // meanwhile, the data is not applied, though true is still returned: read 3, a save sets
        // 4, and the old values are dropped.
        val version = requestVersion
        val result = api.getStickLengthSettings()
        return when (result) {
            is Success -> {
            if (version == requestVersion) {
                val data = result.value
                do {
                    val prev = mutableState.value
                    // The whole load state becomes a fresh ReadyState, while the currency and
                    // sheet are kept.
                    val newState = prev.copy(
                        load = ReadyState(
                            items = data.items,
                            purchasePricesVisible = data.purchasePricesVisible,
                            maxSurchargeKopecks = data.maxSurchargeKopecks,
                        ),
                    )
                } while (!mutableState.compareAndSet(expect = prev, update = newState))
            }
            true
        }
            is FailedResult -> {
            val failure = result.failure
            do {
                val prev = mutableState.value
                // A failure replaces only a list that is not loaded, so a shown list survives a
                // failed reload.
                val newState = if (prev.asLoaded() == null) {
                    prev.copy(load = FailedState(failure))
                } else {
                    prev
                }
            } while (!mutableState.compareAndSet(expect = prev, update = newState))
            false
        }
    }
    }

    internal suspend fun syncCurrency(showLoading: Boolean) {
        // With showLoading, the list is swapped for Loading, so a later failure shows FailedState
        // instead of the old list.
        if (showLoading) {
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(
                expect = current,
                update = current.copy(load = Loading),
            ))
        }
        // The lookup is skipped once the state reports hasCurrency, so a known currency is not
        // fetched again.
        if (!mutableState.value.hasCurrency()) {
            // A failed currency lookup leaves the currency unknown; the list still loads.
            val currency = runCatching { tenantCurrency.current() }.getOrDefault(CurrencyMeta.UNKNOWN)
            do {
                val current = mutableState.value
            } while (!mutableState.compareAndSet(
                expect = current,
                update = current.copy(currency = currency),
            ))
        }
        // The fetch runs even when the currency stayed unknown, and its return value is dropped
        // here.
        fetchSettings()
    }

    /**
     * Applies transform to the open sheet, and with no sheet open the state is left as is. A
     * coroutine that finishes after the sheet closed therefore changes nothing.
     */
    fun updateSubState(transform: (StickSheetState) -> StickSheetState) {
        do {
            val current = mutableState.value
            val sheet = current.sheet
            val updated = if (sheet != null) current.copy(sheet = transform(sheet)) else current
        } while (!mutableState.compareAndSet(expect = current, update = updated))
    }

    /** Loads the list again (after a failure). */
    fun refresh() {
        // Launches the same coroutine as init, but without the role check.
        scope.launch(block = StickLengthLoadCoroutine(this, 1))
    }

    /** Opens the edit sheet of [item] with its current values. */
    fun openSheet(item: StickLengthItem) {
        // Users with other roles get no sheet at all.
        if (!isOwnerOrTechnologist) return
        // The draft takes the current currency, which is CurrencyMeta.UNKNOWN until syncCurrency
        // sets one.
        val draft = stickLengthDraftOf(item, mutableState.value.currency)
        mutableState.update {
            // Every open starts fresh: no errors, no reset prompt, no conflict and not busy.
            it.copy(sheet = StickSheetState(item.lanviTixId, draft, emptyMap(), confirmReset = false, conflict = false, busy = false, message = null))
        }
    }

    /** Closes the sheet unless a save or reset is running. */
    fun closeSheet() {
        // A busy sheet stays open so the running save or reset can still write its result into it.
        mutableState.update { if (it.sheet?.busy == true) it else it.copy(sheet = null) }
    }

    /** Checks the sheet's fields and saves them; wrong fields get their messages instead. */
    fun save() {
        val state = mutableState.value
        val sheet = state.sheet ?: return
        // While a request is running, save does nothing, so only one save or reset runs at a time.
        if (sheet.busy) return
        val errors = LinkedHashMap<StickField, String>()
        // buildStickLengthRequest fills errors and returns null when a field fails. The check uses
        // the loaded maximum surcharge, or null when the list is not loaded.
        val request = buildStickLengthRequest(sheet.draft, state.currency, state.asLoaded()?.maxSurchargeKopecks, errors)
        if (request == null) {
            // Nothing is sent, and the sheet stays editable with its messages.
            updateSubState { it.copy(errors = errors, message = null) }
            return
        }
        // The sheet is marked busy before the launch, so a second save, close or reset is refused
        // until saveItem ends.
        updateSubState { it.copy(errors = emptyMap(), busy = true, message = null, conflict = false) }
        // The sheet read at the start supplies the id, so later edits to the draft do not change
        // this request.
        scope.launch { saveItem(sheet.systemId, request) }
    }

    private suspend fun saveItem(itemId: String, request: com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest) {
        when (val result = api.saveStickLength(itemId, request)) {
            is Success -> {
                // A fetch that started before this save would bring the old values: it is dropped.
                requestVersion++
                applySettingsResponse(itemId, result.value)
            }
            is FailedResult -> {
                val failure = result.failure
                // The exchange-rate code gets its own path: the item is marked and the list
                // reloaded instead of showing an error.
                if (failure is ServerFailure && failure.code == StickLengthItem.EXCHANGE_RATE_NOT_SET) {
                    applyExchangeRateFallback(itemId)
                } else {
                    // Any other failure keeps the sheet open and editable, sets conflict for
                    // status 409 and shows failureMessage.
                    updateSubState {
                        it.copy(
                            busy = false,
                            conflict = failure is ServerFailure && failure.statusCode == 409,
                            message = app.ui.common.failureMessage(failure),
                        )
                    }
                }
            }
        }
    }

    /** Asks whether to return the system to the defaults of its type. */
    fun requestReset() = updateSubState { if (it.busy) it else it.copy(confirmReset = true, message = null) }

    /**
     * This is ignored while busy, so the prompt cannot be dismissed under a running reset.
     */
    fun cancelReset() = updateSubState { if (it.busy) it else it.copy(confirmReset = false) }

    /** Removes the system's own settings: the defaults of its type apply again. */
    fun confirmReset() {
        val sheet = mutableState.value.sheet ?: return
        if (sheet.busy) return
        // busy is set first, so save, close and the reset prompt are refused until the call ends.
        updateSubState { it.copy(busy = true, message = null) }
        scope.launch {
            when (val result = api.resetStickLength(sheet.systemId)) {
                is Success -> {
                    // The version is raised before fetching, so an earlier fetch drops its result
                    // while this one, having read the new value, applies.
                    requestVersion++
                    fetchSettings()
                    // The sheet closes only after the reload, whether that succeeded or not.
                    mutableState.update { it.copy(sheet = null) }
                }
                is FailedResult -> updateSubState {
                    // On failure, the prompt closes but the sheet stays, with busy cleared so the
                    // user can try again.
                    it.copy(busy = false, confirmReset = false, message = app.ui.common.failureMessage(result.failure))
                }
            }
        }
    }
}
