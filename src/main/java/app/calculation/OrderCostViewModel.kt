/*
 * Loads one order's cost breakdown once, when the view model is built, and exposes the outcome as
 * a read-only state flow. The init block starts a single request in the given scope, or in
 * viewModelScope. Success becomes ContentState with the tenant currency read at that moment and no
 * note. Failure becomes ErrorState. No member shown here reloads the breakdown afterwards.
 */
package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.network.modules.HttpHolder
import app.orders.api.loadOrderCost
import app.mapping2.UserRole
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Стоимость заказа: загружает разбивку и хранит состояние экрана. */
class OrderCostViewModel(
    private val api: HttpHolder,
    /** Валюта арендатора. */
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    private val orderId: String,
    /** Scope для фоновой работы; по умолчанию — viewModelScope. */
    scope: CoroutineScope? = null
) : ViewModel() {

    private val role: UserRole? = session.lastSession.value?.role

    /**
     * An injected scope replaces viewModelScope, so the load runs in whatever scope the caller
     * supplies.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val mutableState: MutableStateFlow<OrderCostState> = MutableStateFlow(IdleState)

    val uiState: StateFlow<OrderCostState> = mutableState.asStateFlow()

    init {
        mutableState.value = IdleState
        // this.scope is required here, because plain scope would resolve to the nullable
        // constructor parameter.
        this.scope.launch {
            mutableState.value = when (val result = api.loadOrderCost(orderId)) {
                is Success -> ContentState(result.value, tenantCurrency.current(), null)
                is FailedResult -> ErrorState(result.failure)
            }
        }
    }
}
