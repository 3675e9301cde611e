package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping2.UserRole
import app.order.OrderStatus
import app.production.api.ProductionApi
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the status-change form of one order and lists the statuses the current role may set. */
class OrderDetailViewModel3(
    internal val api: ProductionApi,
    session: SessionManager,
    internal val orderId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * The role is read once, at construction. A later session change does not affect which targets
     * are listed.
     */
    private val currentStatus: UserRole? = session.lastSession.value?.role
    /**
     * Falls back to viewModelScope when no scope is passed in.
     */
    internal val scope = scope ?: viewModelScope

    internal val mutableState = MutableStateFlow(OrderStatusChangeState())
    val state: StateFlow<OrderStatusChangeState> = mutableState.asStateFlow()

    /** Transition targets for [status], filtered to the targets this role may set. */
    fun filterTargets(status: String): List<String> {
        // With no session, no target is allowed.
        val role = currentStatus ?: return emptyList()
        // The filter keeps the order given by nextStatuses and never adds a target it does not
        // list.
        return OrderStatus.nextStatuses(status).filter { to ->
            // Roles with ordinal 0 and 3 may set any target; ordinal 1 may only move NEW to CONFIRMED.
            when (role.ordinal) {
                0, 3 -> true
                1 -> status == "NEW" && to == "CONFIRMED"
                else -> false
            }
        }
    }
}
