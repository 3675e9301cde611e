/*
 * Loads one system's stick-length card and the tenant currency into a state flow. Edit and read
 * rights are fixed from the session role at construction. Init calls load once when a role exists,
 * and load can be called again later. Each call launches a coroutine on the given scope or the
 * view model's own. The extension below fetches all settings and keeps the entry whose lanviTixId
 * equals systemId.
 */
package app.pelvabex.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import app.mapping2.UserRole
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import api.result.FailedResult
import api.result.Success
import pelvabex.api.ApiClientHolder
import pelvabex.api.getStickLengthSettings

/**
 * Состояние карточки длины стрижня системы [systemId].
 * Без переданного `scope` работает в [viewModelScope].
 */
class StickLengthViewModel(
    private val api: ApiClientHolder,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    val systemId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * Without an injected scope, the work stops when viewModelScope is cancelled.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    /** Права берём из сессии. */
    private val _state = MutableStateFlow(
        StickLengthCardState(
            load = Loading,
            currency = CurrencyMeta.UNKNOWN,
            canEdit = session.lastSession.value?.role.let { it == UserRole.COMPANY_OWNER || it == UserRole.TECHNOLOGIST },
            canRead = session.lastSession.value?.role != null,
        ),
    )
    val state: StateFlow<StickLengthCardState> = _state.asStateFlow()

    init {
        // With no role, nothing is fetched and load stays Loading.
        if (_state.value.canRead) load()
    }

    fun load() {
        if (!_state.value.canRead) return
        scope.launch {
            val card = api.stickLength(systemId)
            // A failing currency lookup falls back to UNKNOWN instead of aborting the whole
            // update.
            val currency = runCatching { tenantCurrency.current() }.getOrDefault(CurrencyMeta.UNKNOWN)
            _state.value = _state.value.copy(
                load = when {
                    card != null -> card
                    // A null card means a failed request or no matching system. A previously shown
                    // card or Empty is then kept, so a failed refresh does not wipe data. Starting
                    // from Loading, the state becomes Empty.
                    _state.value.load is StickLengthReady || _state.value.load is Empty -> _state.value.load
                    else -> Empty
                },
                currency = currency,
            )
        }
    }
}

/** The stick-length settings of [systemId] with the prices' visibility, or null when there are none or they failed to load. */
internal suspend fun ApiClientHolder.stickLength(systemId: String): StickLengthReady? =
    when (val result = getStickLengthSettings()) {
        is Success -> result.value.items.firstOrNull { it.lanviTixId == systemId }
            ?.let { StickLengthReady(it, result.value.purchasePricesVisible) }
        is FailedResult -> null
    }
