package app.lengths

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Failure
import api.result.Success
import api.result.runSuspendCatching
import app.actions.SuspendActions
import app.formula.parseMoney
import app.mapping2.UserRole
import app.order.OrderStatus
import app.production.api.ProductionApi
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.production.data.StatusChangeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The production queue: the board's orders in sections by status, the filters, and the status
 * changes the role allows ([actionsFor]); a refused change is kept in [ProductionUiState.statusRefusal].
 */
class ProductionViewModel(
    internal val api: ProductionApi,
    internal val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    val scope: CoroutineScope = scope ?: viewModelScope

    /** Read once at construction; a later sign-in does not change it. */
    val role: UserRole? = session.lastSession.value?.role

    /** The board as last loaded; a filter change rebuilds the sections from it. */
    var orders: List<ProductionOrder> = emptyList()

    val uiState = MutableStateFlow(
        ProductionUiState(
            filters = ProductionFilters(),
            isLoading = true,
            failure = null,
            sections = emptyList(),
            currency = CurrencyMeta.Unknown,
            // Amounts are shown to the owner and the sales manager only; a null role gives false.
            showsMoney = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role = role,
            changingStatusFor = null,
            stockWarnings = emptyList(),
            statusRefusal = null,
        ),
    )

    init {
        reload()
    }

    /** Loads the board again (the argument is the pull-to-refresh token and is not read). */
    fun reload(unused: Any? = null) {
        uiState.value = uiState.value.copy(isLoading = true)
        scope.launch {
            val result = runSuspendCatching { api.fetchOrders() to tenantCurrency.current() }
            when (result) {
                is Success -> {
                    val (response, meta) = result.value
                    orders = response.data
                    uiState.value = uiState.value.copy(
                        isLoading = false,
                        failure = null,
                        sections = buildRows(response.data, meta),
                        currency = meta,
                    )
                }
                // A failure only clears isLoading and stores the error; the sections stay.
                is FailedResult -> uiState.value = uiState.value.copy(isLoading = false, failure = result.failure)
            }
        }
    }

    /** After a refused change the board may be stale (the order moved on elsewhere), so it is reloaded. */
    fun reset() = reload()

    /**
     * Applies [filters] when they are valid and rebuilds the sections; invalid filters are not
     * applied and their message is returned.
     */
    fun applyFilters(filters: ProductionFilters): String? {
        val value = uiState.value
        val error = filters.validate(value.currency, value.showsMoney)
        if (error == null) {
            uiState.value = value.copy(filters = filters)
            uiState.value = uiState.value.copy(sections = buildRows(orders, value.currency))
        }
        return error
    }

    /** The orders that pass the current filters, in sections by status in the order statuses follow. */
    fun buildRows(orders: List<ProductionOrder>, meta: CurrencyMeta): List<OrderSection> {
        val f = uiState.value.filters
        fun bound(text: String) = text.trim().toIntOrNull()
        val amountFrom = if (uiState.value.showsMoney) parseMoney(f.amountFrom, meta) else null
        val amountTo = if (uiState.value.showsMoney) parseMoney(f.amountTo, meta) else null
        val shown = orders.filter { o ->
            val created = o.createdAt?.toString()?.take(10)
            (f.status.isBlank() || o.status == f.status) &&
                (f.customer.isBlank() || o.customerName.contains(f.customer.trim(), ignoreCase = true)) &&
                (f.address.isBlank() || o.address.contains(f.address.trim(), ignoreCase = true)) &&
                (f.dateFrom.isBlank() || (created != null && created >= f.dateFrom.trim())) &&
                (f.dateTo.isBlank() || (created != null && created <= f.dateTo.trim())) &&
                (amountFrom == null || o.totalSellingKopecks >= amountFrom) &&
                (amountTo == null || o.totalSellingKopecks <= amountTo) &&
                (bound(f.positionsFrom)?.let { o.positionsCount >= it } ?: true) &&
                (bound(f.positionsTo)?.let { o.positionsCount <= it } ?: true)
        }
        val order = OrderStatus.allStatuses + OrderStatus.productionStages
        return shown.groupBy { it.status }
            .toList()
            .sortedBy { (status, _) -> order.indexOf(status).let { if (it < 0) Int.MAX_VALUE else it } }
            .map { (status, list) -> OrderSection(status, OrderStatus.labelOf(status), list) }
    }

    /**
     * The statuses this role may move [order] to: the owner and the production manager any next
     * status, the sales manager only a new order to confirmed, others none.
     */
    fun actionsFor(order: ProductionOrder): List<String> {
        val role = role ?: return emptyList()
        return OrderStatus.nextStatuses(order.status).filter { to ->
            when (role) {
                UserRole.COMPANY_OWNER, UserRole.PRODUCTION_MANAGER -> true
                UserRole.SALES_MANAGER -> order.status == "NEW" && to == "CONFIRMED"
                else -> false
            }
        }
    }

    /**
     * Sends the change of [order] to [target] with [comment]. While it runs the order is marked as
     * changing; a success reloads the board and keeps the stock shortages it reports, a failure is
     * handed to [ProductionStatusHandler].
     */
    suspend fun changeStatus(order: ProductionOrder, target: String, comment: String?) {
        uiState.value = uiState.value.copy(changingStatusFor = order, statusRefusal = null, stockWarnings = emptyList())
        SuspendActions.changeProductionStatus(this, order, target, comment)
    }

    fun onStatusChanged(response: StatusChangeResponse) {
        uiState.value = uiState.value.copy(
            changingStatusFor = null,
            stockWarnings = response.stockWarnings.map {
                "${it.materialArticle}, ${it.lengthMm} мм: нужно ${it.requested}, на складе ${it.available}"
            },
        )
        reload()
    }

    fun onStatusChangeFailed(order: ProductionOrder, failure: Failure) = ProductionStatusHandler(this, order, 1).invoke(failure)

    /** Closes the notice of a refused change. */
    fun dismissRefusal() {
        uiState.value = uiState.value.copy(statusRefusal = null)
    }
}
