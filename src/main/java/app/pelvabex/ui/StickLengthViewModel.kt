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
import pelvabex.api.ApiClientHolder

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
     * A passed scope replaces viewModelScope, so loads then outlive this ViewModel and stop only
     * with that scope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    /** Права берём из сессии. */
    private val _state = MutableStateFlow(
        StickLengthCardState(
            load = Loading,
            currency = CurrencyMeta.UNKNOWN,
            canEdit = session.store.lastSession.value?.role.let { it == UserRole.COMPANY_OWNER || it == UserRole.TECHNOLOGIST },
            canRead = session.store.lastSession.value?.role != null,
        ),
    )
    val state: StateFlow<StickLengthCardState> = _state.asStateFlow()

    init {
        if (_state.value.canRead) load()
    }

    fun load() {
        // Without a session role nothing is fetched and load stays Loading.
        if (!_state.value.canRead) return
        scope.launch {
            val card = api.stickLengthToGapApi.stickLength(systemId)
            // A failed currency lookup falls back to UNKNOWN and does not block the card update.
            val currency = runCatching { tenantCurrency.current() }.getOrDefault(CurrencyMeta.UNKNOWN)
            _state.value = _state.value.copy(
                load = when {
                    card != null -> Loaded(card)
                    // A null result keeps an earlier Loaded or Empty, so a reload never wipes a
                    // shown card; only Loading turns into Empty.
                    _state.value.load is Loaded || _state.value.load is Empty -> _state.value.load
                    else -> Empty
                },
                currency = currency,
            )
        }
    }
}
