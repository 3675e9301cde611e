package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.api.OrderApiClient
import app.transfer.OrderPrices
import com.welnomex.mobile.core.money.CurrencyMeta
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
    /**
     * An injected scope replaces viewModelScope, so tests can control the load coroutine.
     */
    private val scope = scope ?: viewModelScope
    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()
    init {
        _state.value = UiState.Loading
        // Loading starts on construction; success derives currency metadata and prices from the
        // same order.
        this.scope.launch {
            api.getOrder(orderId)
                .onSuccess { o -> _state.value = OrderContent(o, CurrencyMeta.forCode(o.currency), OrderPrices.from(o)) }
                .onFailure { f -> _state.value = ErrorContent(f) }
        }
    }
}
