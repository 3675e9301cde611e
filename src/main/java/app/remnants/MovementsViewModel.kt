/*
 * Drives an inventory screen with a stock tab and a remnants tab, and keeps everything it shows in
 * one InventoryUiState flow. On creation it resolves access from the session role and two config
 * fetches. Only when access is allowed does it load page 1 of the current tab. Search edits and
 * tab switches reload through loadItems. loadMore fetches next pages, deriving the page number
 * from the loaded count, and a generation counter drops a page whose list was reloaded meanwhile.
 * A receipt or recount form lives in the state's action field, and a successful submit closes it
 * and reloads stock.
 */
package app.remnants

import app.reports.ActionDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PagedApiFetcher
import app.order.ApiClient
import app.order.ContentState
import app.order.Loading
import api.result.ApiResult
import api.result.Failure
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.ui.common.failureMessage
import app.formula.resolveAccessRestriction
import app.order.EmptyMembers
import app.order.ErrorState
import app.session.SessionManager
import com.welnomex.mobile.feature.inventory.data.CreateStockReceiptRequest
import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements
import com.welnomex.mobile.feature.inventory.data.InventoryTenantSettings
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse
import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponse
import com.welnomex.mobile.feature.inventory.data.StockAdjustmentRequest
import com.welnomex.mobile.feature.inventory.data.StockBalance
import inventory.api.InventoryApi
import inventory.api.PostStockReceipt
import inventory.api.inventoryConfigFetch
import inventory.api.stockAdjustmentCall
import inventory.api.stockListFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

private const val PAGE_SIZE = 100

class MovementsViewModel(
    private val api: InventoryApi,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Every launch in this class uses this scope; when none is passed, viewModelScope is used.
     */
    internal val scope = scope ?: viewModelScope

    /**
     * The role is read once at construction, so later session changes do not reach the access
     * check.
     */
    private val policy = (session.lastSession.value)?.role
    /**
     * Starts on the stock tab with access undecided, an empty search and both lists Loading.
     */
    val uiState = MutableStateFlow(
        InventoryUiState(InventoryTab.STOCK, null, "", Loading, Loading, 0, 0, 0, 0, false, null)
    )
    val state: StateFlow<InventoryUiState> = uiState.asStateFlow()
    /**
     * Kept apart from uiState.search so that only search edits, not other state changes, trigger
     * the reload wired in init.
     */
    private val searchQuery = MutableStateFlow("")

    // Bumped on every first-page load, so a next page requested before it is dropped.
    private var listGeneration = 0

    /**
     * Keeps rows that are already shown (ContentState) and shows Loading otherwise. It also zeroes
     * the tab's loaded count, so paging restarts from page 1.
     */
    private fun resetResultState(kind: InventoryTab): InventoryUiState {
        val tabState = uiState.value
        return when (kind) {
            InventoryTab.STOCK -> tabState.copy(stock = ensureListResult(tabState.stock), stockLoaded = 0)
            InventoryTab.REMNANTS -> tabState.copy(remnants = ensureListResult(tabState.remnants), remnantsLoaded = 0)
        }
    }

    /**
     * Loads page 1 of the given tab and replaces its rows. Stock failures go to showLoadMoreError
     * and remnant failures to showError; either way that list turns into an error state.
     */
    suspend fun loadItems(kind: InventoryTab) {
        listGeneration++
        uiState.value = resetResultState(kind)
        when (kind) {
            InventoryTab.STOCK -> {
                val search = uiState.value.search
                val offset = 0
                // offset + 1 is always page 1. The search text is passed only for stock; remnants
                // are fetched without it.
                val result = runSuspendCatching { api.stockListFetch(1, offset + 1, search) as StockBalanceListResponse }
                when (result) {
                    is Success -> showBalances(result.value.total, result.value.data)

                    is FailedResult -> showLoadMoreError(result.failure)
                }
            }

            InventoryTab.REMNANTS -> {
                val page = 0
                val result = runSuspendCatching { PagedApiFetcher(page + 1, api).invoke() as RemnantListResponse }
                when (result) {
                    is Success -> showRemnants(result.value.total, result.value.data)

                    is FailedResult -> showError(result.failure)
                }
            }
        }
    }

    /**
     * A failed fetch leaves its value null and is not reported, so resolveAccessRestriction
     * decides with whatever did arrive.
     */
    suspend fun loadEntitlements() {
        var entitlements: InventoryEntitlements? = null
        var tenantSettings: InventoryTenantSettings? = null

        when (val entitlementsResult = runSuspendCatching { api.inventoryConfigFetch(0) as InventoryEntitlements }) {
            is Success -> entitlements = entitlementsResult.value
            is FailedResult -> { }
        }

        when (val tenantSettingsResult = runSuspendCatching { api.inventoryConfigFetch(1) as InventoryTenantSettings }) {
            is Success -> tenantSettings = tenantSettingsResult.value
            is FailedResult -> { }
        }

        val access = resolveAccessRestriction(
            policy,
            entitlements,
            tenantSettings?.trackStock,
        )
        uiState.value = uiState.value.copy(access = access)
        // A denied screen loads no list.
        if (!access.allowed) return
        loadItems(uiState.value.tab)
    }

    fun loadMore() {
        val current = uiState.value
        // The request is ignored while a page is loading or when canLoadMore reports nothing more.
        if (current.loadingMore || !current.canLoadMore()) return
        scope.launch {
            fetchNextPage(uiState.value.tab)
        }
    }

    /**
     * Sets loadingMore for the whole request and clears it afterwards, even when the result fails
     * or is dropped.
     */
    suspend fun fetchNextPage(kind: InventoryTab) {
        uiState.value = uiState.value.copy(loadingMore = true)
        when (kind) {
            InventoryTab.STOCK -> {
                loadNextStockPage(uiState.value.search)
            }

            InventoryTab.REMNANTS -> {
                val pageOffset = uiState.value.remnantsLoaded
                val startedIn = listGeneration
                // The page is loaded / PAGE_SIZE + 1: with 100 remnants loaded it asks for page 2,
                // with 250 for page 3.
                val result = runSuspendCatching { PagedApiFetcher(pageOffset / PAGE_SIZE + 1, api).invoke() as RemnantListResponse }
                // If a reload happened since startedIn was taken, this page belongs to an older
                // list and is dropped. A failure replaces the whole remnant list with the error
                // and sets its loaded count to 0.
                if (startedIn == listGeneration) when (result) {
                    is Success -> ResponseHandler(this, 1).invoke(result.value)
                    is FailedResult -> showError(result.failure)
                }
            }
        }
        uiState.value = uiState.value.copy(loadingMore = false)
    }

    /**
     * Replaces the remnant rows with items, and remnantsLoaded becomes items.size, which is the
     * offset the next page is computed from.
     */
    fun showRemnants(total: Int, items: List<Remnant>) {
        uiState.value = uiState.value.copy(
            remnants = ApiClient.toResult(items),
            remnantsTotal = total,
            remnantsLoaded = items.size,
        )
    }

    /**
     * Same for stock: stockLoaded feeds loadNextStockPage's page number.
     */
    fun showBalances(total: Int, items: List<StockBalance>) {
        uiState.value = uiState.value.copy(
            stock = ApiClient.toResult(items),
            stockTotal = total,
            stockLoaded = items.size,
        )
    }

    fun showError(failure: Failure) {
        uiState.value = uiState.value.copy(remnants = ErrorState(failure), remnantsLoaded = 0)
    }

    /**
     * Marks the stock list as failed; it is used for both first-page and next-page stock errors.
     */
    fun showLoadMoreError(failure: Failure) {
        uiState.value = uiState.value.copy(stock = ErrorState(failure), stockLoaded = 0)
    }

    /**
     * Uses the same page formula and generation check as the remnant branch of fetchNextPage, with
     * the query fixed at call time.
     */
    private suspend fun loadNextStockPage(query: String) {
        val pageOffset = uiState.value.stockLoaded
        val startedIn = listGeneration
        val result = runSuspendCatching { api.stockListFetch(1, pageOffset / PAGE_SIZE + 1, query) as StockBalanceListResponse }
        if (startedIn != listGeneration) return
        when (result) {
            is Success -> ResponseHandler(this, 0).invoke(result.value)
            is FailedResult -> showLoadMoreError(result.failure)
        }
    }

    /**
     * Builds the request from the form row's material and colour; an adjustment also sends the
     * trimmed reason.
     */
    suspend fun submitMovement(action: StockAction, quantity: Double) {
        val result: ApiResult<*>
        val row = action.row
        when (action.kind) {
            ReceiptKind.RECEIPT -> {
                val req = CreateStockReceiptRequest(
                    quantity = quantity,
                    materialId = row.materialId,
                    colorId = row.colorId,
                )
                result = runSuspendCatching { PostStockReceipt(api, req).execute() }
            }

            ReceiptKind.ADJUSTMENT -> {
                val req = StockAdjustmentRequest(
                    materialId = row.materialId,
                    colorId = row.colorId,
                    newQuantity = quantity,
                    reason = action.reason.trim(),
                )
                result = runSuspendCatching { api.stockAdjustmentCall(req) }
            }
        }
        // On success the form closes and stock reloads from page 1 to show the new balance. On
        // failure the form, if still open, stops being busy and shows the message.
        when (result) {
            is Success -> {
                uiState.value = uiState.value.copy(action = null)
                loadItems(InventoryTab.STOCK)
            }
            is FailedResult -> {
                val a = uiState.value.action
                // If the form was closed while the request ran, the error is dropped.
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
        // The first value (the empty query) is the initial load above, so only changes reload.
        val queries = searchQuery.drop(1).distinctUntilChanged().conflate()
        // conflate keeps only the newest query while a reload runs, so fast typing skips
        // intermediate texts, and reloads run one after another.
        queries.onEach { loadItems(uiState.value.tab) }.launchIn(this.scope)
    }

    /** Shows [tab]; its list is loaded when it holds no rows yet. */
    fun onTabChange(tab: InventoryTab) {
        uiState.value = uiState.value.copy(tab = tab)
        val rows = if (tab == InventoryTab.STOCK) uiState.value.stock else uiState.value.remnants
        // Only an allowed screen loads. A tab in an error state is also retried, since it holds no
        // ContentState.
        if (uiState.value.access?.allowed == true && rows !is ContentState) scope.launch { loadItems(tab) }
    }

    /** The search text; a changed query reloads the shown tab. */
    fun onSearchChange(query: String) {
        // search is set before searchQuery, so the reload that searchQuery triggers reads the new
        // text.
        uiState.value = uiState.value.copy(search = query)
        searchQuery.value = query
    }

    /** Reloads access when it is not known yet, otherwise the shown tab ([InventoryLoader] kind 3). */
    fun refresh() {
        // The loader is launched, not awaited, so the call returns at once.
        scope.launch(block = InventoryLoader(this, 3))
    }

    /** Opens the receipt or recount form of [row]. */
    fun openAction(row: StockBalance, kind: ReceiptKind) {
        // A new form starts with both text fields empty, not busy and without an error, and it
        // replaces any form already open.
        uiState.value = uiState.value.copy(action = StockAction(row, kind, "", "", false, null))
    }

    fun onActionQuantityChange(text: String) {
        // With no form open the edit is ignored; each edit clears the shown error.
        val action = uiState.value.action ?: return
        uiState.value = uiState.value.copy(action = action.copy(quantity = text, error = null))
    }

    fun onActionReasonChange(text: String) {
        val action = uiState.value.action ?: return
        uiState.value = uiState.value.copy(action = action.copy(reason = text, error = null))
    }

    /** Sends the open form: a receipt adds its quantity, a recount sets the counted balance. */
    fun submitAction() = dispatch(20, "submitAction")

    /** Closes the form without sending it. */
    fun closeAction() = dispatch(21, "closeAction")

    /** Runs [caseIndex] of the screen's bound actions ([ActionDispatcher]) on this view model. */
    private fun dispatch(caseIndex: Int, name: String) {
        // The dispatcher receives the method name and a no-argument void signature built from it,
        // such as submitAction()V for case 20.
        ActionDispatcher(0, this, MovementsViewModel::class.java, name, "$name()V", 0, caseIndex).invoke()
    }

    /** While a tab reloads its rows stay shown; a tab without rows shows loading. */
    private fun <T> ensureListResult(rows: ApiClient<T>): ApiClient<T> = if (rows is ContentState) rows else Loading
}
