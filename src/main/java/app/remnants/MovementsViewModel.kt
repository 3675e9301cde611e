package app.remnants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PagedApiFetcher
import api.result.ApiResult
import api.result.Failure
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.customers.MappedFlow
import app.formula.failureMessage
import app.formula.resolveAccessRestriction
import app.order.EmptyMembers
import app.order.ErrorState
import app.session.SessionManager
import app.shared.ComposeHelpers
import app.ui.screens.FlowOperator
import com.welnomex.mobile.feature.inventory.data.CreateStockReceiptRequest
import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements
import com.welnomex.mobile.feature.inventory.data.InventoryTenantSettings
import com.welnomex.mobile.feature.inventory.data.StockAdjustmentRequest
import com.welnomex.mobile.feature.inventory.data.StockBalance
import inventory.api.InventoryApi
import inventory.api.InventoryConfigFetch
import inventory.api.PostStockReceipt
import inventory.api.StockAdjustmentCall
import inventory.api.StockListFetch
import inventory.api.TenantSettingsFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

private const val PAGE_SIZE = 100

class MovementsViewModel(
    private val api: InventoryApi,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * An injected scope takes precedence over viewModelScope, so every launch here runs in the
     * caller's scope when one is passed.
     */
    private val scope = scope ?: viewModelScope

    /**
     * The role is read once at construction; later changes to the session flow do not update it.
     */
    private val policy = (session.lastSession.lastSessionFlow.value)?.role
    private val uiState = MutableStateFlow(
        InventoryUiState(InventoryTab.STOCK, null, "", EmptyMembers, EmptyMembers, 0, 0, 0, 0, false, null)
    )
    val state: StateFlow<InventoryUiState> = uiState.asStateFlow()
    private val searchQuery = MutableStateFlow("")

    /**
     * Zeroes the loaded count of the given tab so paging starts again from the first page.
     */
    private fun resetResultState(kind: InventoryTab): InventoryUiState {
        val tabState = uiState.value
        return when (kind) {
            InventoryTab.STOCK -> tabState.copy(stock = ComposeHelpers.ensureListResult(tabState.stock), stockLoaded = 0)
            InventoryTab.REMNANTS -> tabState.copy(remnants = ComposeHelpers.ensureListResult(tabState.remnants), remnantsLoaded = 0)
        }
    }

    /**
     * Always fetches the first page, replacing whatever rows the tab held.
     */
    suspend fun loadItems(kind: InventoryTab) {
        uiState.value = resetResultState(kind)
        when (kind) {
            InventoryTab.STOCK -> {
                val search = uiState.value.search
                val offset = 0
                val result = runSuspendCatching(StockListFetch(api, offset + 1, search))
                when (result) {
                    is Success -> showBalances(result.value.total, result.value.data)

                    is FailedResult -> showLoadMoreError(result.failure)
                }
            }

            InventoryTab.REMNANTS -> {
                val page = 0
                val result = runSuspendCatching(PagedApiFetcher(page + 1, api))
                when (result) {
                    is Success -> showRemnants(result.value.total, result.value.data)

                    is FailedResult -> showError(result.failure)
                }
            }
        }
    }

    /**
     * A failed fetch leaves its value null, and resolveAccessRestriction still decides access from
     * the rest. The list is fetched only when access is allowed.
     */
    private suspend fun loadEntitlements() {
        var entitlements: InventoryEntitlements? = null
        var tenantSettings: InventoryTenantSettings? = null

        when (val entitlementsResult = runSuspendCatching(InventoryConfigFetch(api))) {
            is Success -> entitlements = entitlementsResult.value
            is FailedResult -> { }
        }

        when (val tenantSettingsResult = runSuspendCatching(TenantSettingsFetch(api))) {
            is Success -> tenantSettings = tenantSettingsResult.value
            is FailedResult -> { }
        }

        val access = resolveAccessRestriction(
            policy,
            entitlements,
            tenantSettings?.inventoryEnabled,
        )
        uiState.value = uiState.value.copy(access = access)
        if (!access.allowed) return
        loadItems(uiState.value.tab)
    }

    fun loadMore() {
        val current = uiState.value
        // Skips the request while a page is already loading or when no more pages are available.
        if (current.loadingMore || !current.canLoadMore) return
        scope.launch {
            // The tab is read when the coroutine runs, not when loadMore was called.
            fetchNextPage(uiState.value.tab)
        }
    }

    private suspend fun fetchNextPage(kind: InventoryTab) {
        uiState.value = uiState.value.copy(loadingMore = true)
        when (kind) {
            InventoryTab.STOCK -> {
                loadNextStockPage(uiState.value.search)
            }

            InventoryTab.REMNANTS -> {
                val pageOffset = uiState.value.remnantsLoaded
                // The page number comes from rows already loaded, e.g. 100 loaded gives page 2,
                // and 150 also gives page 2 through integer division.
                val result = runSuspendCatching(PagedApiFetcher(pageOffset / PAGE_SIZE + 1, api))
                when (result) {
                    is Success -> showRemnants(result.value.total, result.value.data)
                    is FailedResult -> showError(result.failure)
                }
            }
        }
        // Cleared after both success and failure, so loadMore is not blocked after an error.
        uiState.value = uiState.value.copy(loadingMore = false)
    }

    /**
     * Replaces the list with this response, and the loaded count becomes its size.
     */
    fun showRemnants(total: Int, items: List<RemnantLot>) {
        uiState.value = uiState.value.copy(
            remnants = ComposeHelpers.toResult(items),
            remnantsTotal = total,
            remnantsLoaded = items.size,
        )
    }

    fun showBalances(total: Int, items: List<StockBalance>) {
        uiState.value = uiState.value.copy(
            stock = ComposeHelpers.toResult(items),
            stockTotal = total,
            stockLoaded = items.size,
        )
    }

    /**
     * Resetting the loaded count makes the next page calculation start from page 1.
     */
    fun showError(failure: Failure) {
        uiState.value = uiState.value.copy(remnants = ErrorState(failure), remnantsLoaded = 0)
    }

    fun showLoadMoreError(failure: Failure) {
        uiState.value = uiState.value.copy(stock = ErrorState(failure), stockLoaded = 0)
    }

    private suspend fun loadNextStockPage(query: String) {
        val pageOffset = uiState.value.stockLoaded
        val result = runSuspendCatching(StockListFetch(api, pageOffset / PAGE_SIZE + 1, query))
        when (result) {
            is Success -> showBalances(result.value.total, result.value.data)
            is FailedResult -> showLoadMoreError(result.failure)
        }
    }

    private suspend fun submitMovement(action: StockAction, quantity: Double) {
        val result: ApiResult<*>
        val row = action.row
        when (action.kind) {
            ReceiptKind.RECEIPT -> {
                val req = CreateStockReceiptRequest(
                    qtyKg = quantity,
                    materialId = row.materialId,
                    colorId = row.colorId,
                )
                result = runSuspendCatching(PostStockReceipt(api, req))
            }

            ReceiptKind.ADJUSTMENT -> {
                // Only the adjustment sends a reason, with surrounding whitespace trimmed.
                val req = StockAdjustmentRequest(
                    materialId = row.materialId,
                    colorId = row.colorId,
                    qtyKg = quantity,
                    reason = action.reason.trim(),
                )
                result = runSuspendCatching(StockAdjustmentCall(api, req))
            }
        }
        when (result) {
            is Success -> {
                // Closing the action before reloading means the stock list reflects the new
                // movement.
                uiState.value = uiState.value.copy(action = null)
                loadItems(InventoryTab.STOCK)
            }
            is FailedResult -> {
                val a = uiState.value.action
                // The error is shown only if the action is still open. Clearing busy lets the user
                // retry.
                if (a != null) {
                    val message = failureMessage(result.failure)
                    uiState.value = uiState.value.copy(action = a.copy(busy = false, error = message))
                }
            }
        }
    }

    init {
        // init { } выполняется при создании ViewModel.
        // loadEntitlements: загружает права доступа и настройки склада, затем первую страницу списка.
        this.scope.launch {
            loadEntitlements()
        }

        // Перезагрузка списка при изменении поискового запроса.
        val queries = MappedFlow(searchQuery, 1).distinctUntilChanged().conflate()
        FlowOperator(queries, { loadItems(uiState.value.tab) }, 4).launchIn(this.scope)
    }
}
