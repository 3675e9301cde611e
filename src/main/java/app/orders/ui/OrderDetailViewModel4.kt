/*
 * Fetches an order's status history and publishes it as a state flow that starts at Loading.
 * Construction triggers the first load. Each later load call resets the state to Loading, then
 * sets either the mapped data or an ErrorState, depending on the request's outcome.
 */
package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.order.ApiClient
import app.order.ErrorState
import app.order.Loading
import app.orders.api.OrderApiClient
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderDetailViewModel4(
    private val api: OrderApiClient,
    private val orderId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope = scope ?: viewModelScope
    private val _state = MutableStateFlow<ApiClient<OrderStatusHistoryItem>>(Loading)
    val state: StateFlow<ApiClient<OrderStatusHistoryItem>> = _state.asStateFlow()
    /**
     * This block sits after the field declarations so that load finds scope and _state already
     * initialized.
     */
    init {
        load()
    }

    /** Loads the order's status history; loading starts on construction. */
    fun load() {
        _state.value = Loading
        this.scope.launch {
            // A Success maps the response's data through ApiClient.toResult, and a FailedResult
            // keeps its failure in ErrorState.
            _state.value = when (val result = api.runRequest { api.getStatusHistory(orderId) }) {
                is Success -> ApiClient.toResult(result.value.data)
                is FailedResult -> ErrorState(result.failure)
            }
        }
    }
}
