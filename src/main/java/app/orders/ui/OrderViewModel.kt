package app.orders.ui

import app.order.EmptyMembers
import app.order.MembersState
import app.orders.api.HttpClientHolder
import app.session.SessionManager
import app.mapping2.UserRole
import app.transfer.TenantCurrencyProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the data for [bucket] once, and only when the signed-in user is the
 * company owner.
 */
class OrderViewModel(
    private val api: HttpClientHolder,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    private val bucket: String,
    private val orderId: String?,
    private val positionId: String?,
    scope: CoroutineScope? = null,
) : ViewModel() {

    private var loaded = false

    /**
     * Read once at construction, so a later role change in the session never enables or stops
     * loading.
     */
    private val isOwner: Boolean =
        session.state.user.value?.role == UserRole.COMPANY_OWNER

    /**
     * An injected scope replaces viewModelScope, so this view model does not cancel it when
     * cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val _members = MutableStateFlow<MembersState>(EmptyMembers)
    val members: StateFlow<MembersState> = _members.asStateFlow()

    private val _currency = MutableStateFlow(CurrencyMeta.default())
    val currency: StateFlow<CurrencyMeta> = _currency.asStateFlow()

    init {
        load()
    }

    fun load() {
        if (isOwner && !loaded) {
            // Set before launching, so a repeat call while the request runs starts nothing. A
            // failed request is not retried by load().
            loaded = true
            scope.launch {
                // Currency is published before members are fetched. If currency() throws, members
                // stay EmptyMembers.
                _currency.value = tenantCurrency.currency()
                _members.value = api.members(bucket, orderId, positionId)
            }
        }
    }
}
