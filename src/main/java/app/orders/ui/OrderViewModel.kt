/*
 * Holds, as state flows, the tenant's currency and an orders list for one bucket, order and
 * position. Both are fetched through the HTTP holder, and only when the user is a company owner.
 * The constructor starts the first load on the injected scope or on the view model's own scope.
 * The list starts as Loading and ends as a result or an error state. Calling load again fetches
 * only after an error.
 */
package app.orders.ui

import api.result.FailedResult
import api.result.Success
import app.order.ApiClient
import app.order.ErrorState
import app.order.Loading
import app.orders.api.HttpClientHolder
import app.session.SessionManager
import app.mapping2.UserRole
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.orders.data.OrderListItem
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

    /**
     * Blocks a second fetch. It is set before the coroutine starts, so calls made while a fetch is
     * running do nothing.
     */
    private var loaded = false

    val isCompanyOwner: Boolean get() = isOwner

    /**
     * Read once from the last session at construction. With no session, or any other role, nothing
     * loads and the list stays Loading.
     */
    private val isOwner: Boolean =
        session.lastSession.value?.role == UserRole.COMPANY_OWNER

    /**
     * A scope passed in replaces viewModelScope and is not cancelled when this view model is
     * cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val _members = MutableStateFlow<ApiClient<OrderListItem>>(Loading)
    val members: StateFlow<ApiClient<OrderListItem>> = _members.asStateFlow()

    private val _currency = MutableStateFlow(CurrencyMeta.Unknown)
    val currency: StateFlow<CurrencyMeta> = _currency.asStateFlow()

    init {
        load()
    }

    /** Loads once; a retry after a failure loads again. */
    fun load() {
        // The flag is reset only on ErrorState, so a retry goes through but a list that is loaded
        // or loading is not fetched again.
        if (_members.value is ErrorState) loaded = false
        if (isOwner && !loaded) {
            loaded = true
            scope.launch {
                // Currency is published before the orders are fetched; either failure shows as the
                // list's error.
                val loaded = api.runRequest {
                    _currency.value = tenantCurrency.current()
                    api.members(bucket, orderId, positionId)
                }
                _members.value = when (loaded) {
                    is Success -> ApiClient.toResult(loaded.value.data)
                    is FailedResult -> ErrorState(loaded.failure)
                }
            }
        }
    }
}
