package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.orders.api.OrderApiClient
import app.session.SessionManager
import app.mapping2.UserRole
import app.tenant.TenantCurrencyProvider
import api.result.FailedResult
import api.result.Success

/**
 * ViewModel for the order-remnants screen.
 *
 * Exposes two StateFlows:
 * - [loadState] — state of the remnant summary, starting at [RemnantLoading]
 * - [isSaving] — saving flag, initially false
 *
 * Permissions are computed once from the session's role and exposed
 * as booleans; loading only runs when [canEditDetails] is set.
 */
class OrderDetailViewModel2(
    private val api: OrderApiClient,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    args: OrderRemnantsArgs,
    scope: CoroutineScope? = null,
) : ViewModel() {

    private val orderNumber: String = args.orderId

    /** The order these remnants belong to. */
    val orderId: String get() = orderNumber
    private val customerName: String = args.orderStatus
    private val pageIndex: Int = args.positionsCount
    private val tabIndex: Int = args.lockedCount

    /** Role-derived permission flags. */
    val canEditDetails: Boolean
    val canDeleteDetails: Boolean

    /**
     * An injected scope replaces viewModelScope, so launches can run outside the ViewModel
     * lifecycle.
     */
    private val scope = scope ?: viewModelScope

    private val _loadState = MutableStateFlow<OrderActionMarker>(RemnantLoading)
    val loadState: StateFlow<OrderActionMarker> = _loadState.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    init {
        // A missing session or role leaves every permission false, so nothing is loaded.
        val role = session.lastSession.value?.role
        canEditDetails = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
            role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER
        canDeleteDetails = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER
        // This must run after both flags are assigned, because loadRemnants reads canEditDetails.
        // The state flows above are already initialised, since property initialisers run in
        // declaration order before this block.
        loadRemnants()
    }

    fun loadRemnants() {
        if (!canEditDetails) {
            return
        }
        // Each reload first resets the state to loading, replacing any earlier ready result.
        _loadState.value = RemnantLoading
        scope.launch {
            val loaded = api.runRequest { api.getRemnantSummary(orderNumber) to tenantCurrency.current() }
            _loadState.value = when (loaded) {
                is Success -> RemnantReady(loaded.value.first, loaded.value.second)
                is FailedResult -> Failed(loaded.failure)
            }
        }
    }

}
