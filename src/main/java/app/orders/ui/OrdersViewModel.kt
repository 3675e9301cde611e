package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.IndexedAction
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem
import currency.TenantCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import loading.toLoadState
import loading.toRefreshing
import network.OrdersApi
import uikit.LoadState
import uikit.Loading

class OrdersViewModel(
    val api: OrdersApi,
    val tenantCurrency: TenantCurrency,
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
    val _orders = MutableStateFlow<LoadState>(Loading)
    val orders: StateFlow<LoadState> = _orders.asStateFlow()
    
    val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = _searchQuery.asStateFlow()
    
    val _isLoadingSubmitOrder = MutableStateFlow(false)
    val isLoadingSubmitOrder: StateFlow<Boolean> = _isLoadingSubmitOrder.asStateFlow()
    
    val _currencyMeta = MutableStateFlow(CurrencyMeta.fallback())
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
        // exactly. An empty match still goes through toLoadState.
        val filtered = if (query == null) {
            loadedOrders
        } else {
            loadedOrders.filter { it.status == query }
        }
        _orders.value = toLoadState(filtered)
    }

    fun refresh() {
        // The current state is passed through toRefreshing rather than reset to Loading, unlike
        // the toggle in ActionDispatcher kind 8.
        _orders.value = toRefreshing(_orders.value)
        val action = IndexedAction(5)
        scope.launch(block = OrdersLoadTask(this, action, null, 2))
    }
}
