package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.IndexedAction
import app.order.ApiClient
import app.order.ContentState
import app.order.Loading
import app.orders.api.OrderApiClient
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrdersViewModel(
    val api: OrderApiClient,
    val tenantCurrency: TenantCurrencyProvider,
    scope: CoroutineScope? = null
) : ViewModel() {

    /**
     * A scope passed in is used instead of viewModelScope.
     */
    val scope: CoroutineScope = scope ?: viewModelScope

    /**
     * Unfiltered orders from the last load; _orders is always derived from this list.
     */
    var loadedOrders: List<OrderListItem> = emptyList()
    
    // Load state of the filtered order list
    val _orders = MutableStateFlow<ApiClient<OrderListItem>>(Loading)
    val orders: StateFlow<ApiClient<OrderListItem>> = _orders.asStateFlow()
    
    val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = _searchQuery.asStateFlow()
    
    /** true while the archive is shown instead of the active orders. */
    val _isLoadingSubmitOrder = MutableStateFlow(false)
    val isLoadingSubmitOrder: StateFlow<Boolean> = _isLoadingSubmitOrder.asStateFlow()
    
    val _currencyMeta = MutableStateFlow(CurrencyMeta.Unknown)
    val currencyMeta: StateFlow<CurrencyMeta> = _currencyMeta.asStateFlow()
    
    val _isTopUpSubmitting = MutableStateFlow(false)
    val isTopUpSubmitting: StateFlow<Boolean> = _isTopUpSubmitting.asStateFlow()

    /**
     * Loading starts as soon as the view model is constructed.
     */
    init {
        refresh()
    }

    fun filterOrders() {
        val query = _searchQuery.value
        // A null query shows every order; otherwise only orders whose status equals the query
        // exactly. An empty match becomes EmptyMembers.
        val filtered = if (query == null) {
            loadedOrders
        } else {
            loadedOrders.filter { it.productionStatus == query }
        }
        _orders.value = ApiClient.toResult(filtered)
    }

    fun refresh() {
        // Shown content stays while refreshing; anything else is reset to Loading, as the toggle in
        // ActionDispatcher kind 8 does.
        if (_orders.value !is ContentState) _orders.value = Loading
        val action = IndexedAction(5)
        scope.launch(block = OrdersLoadTask(this, action, null, 2))
    }
}
