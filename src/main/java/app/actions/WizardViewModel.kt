package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import api.result.FailedResult
import api.result.Outcome
import api.result.runSuspendCatching
import app.catalog.ItemCategory
import app.catalog.CatalogRow
import app.catalog.remote.ApiClient
import app.catalog.remote.CatalogApi
import app.catalog.remote.CatalogFetcher
import app.catalog.remote.listMaterials
import app.mapping2.UserRole
import app.order.ApiClient as ListState
import app.order.ErrorState
import app.order.Loading
import app.orders.api.fetchGlazings
import app.session.SessionManager
import app.serializers.CalculationsClient
import app.serializers.fetchCatalog
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** The catalog lists: the open tab, its search and its rows. */
@OptIn(FlowPreview::class)
class WizardViewModel(
    private val api: ApiClient,
    private val writer: CatalogApi,
    private val wizardCatalog: CalculationsClient,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    initialTab: ItemCategory = ItemCategory.MATERIALS,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * A scope passed in replaces viewModelScope for every coroutine launched here.
     */
    internal val scope = scope ?: viewModelScope

    internal val tabState = MutableStateFlow(initialTab)
    val tab: StateFlow<ItemCategory> = tabState.asStateFlow()

    internal val catalogQueryState = MutableStateFlow("")
    val query: StateFlow<String> = catalogQueryState.asStateFlow()
    internal val searchQuery: StateFlow<String> get() = catalogQueryState

    internal val itemsState = MutableStateFlow<ListState<CatalogRow>>(Loading)
    val items: StateFlow<ListState<CatalogRow>> = itemsState.asStateFlow()

    private val _currency = MutableStateFlow(CurrencyMeta.Unknown)
    val currency: StateFlow<CurrencyMeta> = _currency.asStateFlow()

    // The notice under the list, e.g. that only the first page of materials is shown.
    internal val selectedState = MutableStateFlow<String?>(null)
    val notice: StateFlow<String?> = selectedState.asStateFlow()

    // Rows already loaded for each tab; the query is applied on top of them.
    private val itemsByTab = mutableMapOf<ItemCategory, List<CatalogRow>>()

    // True only when a user is signed in and has a role other than surveyor.
    val hasNonSurveyorRole: Boolean =
        session.currentUser.value?.role.let { it != null && it != UserRole.SURVEYOR }

    internal var searchJob: Job? = null

    init {
        // Runs alongside the first catalog load, and currency stays CurrencyMeta.Unknown until the
        // fetch returns.
        this.scope.launch { runCatching { tenantCurrency.current() }.onSuccess { _currency.value = it } }
        searchJob?.cancel()
        // The first load runs before the query collector starts, using the query as it stands at
        // construction.
        searchJob = this.scope.launch { loadPage(catalogQueryState.value) }
        // Each trimmed query cancels the running search and reloads the current tab, so a slower,
        // older search cannot overwrite newer results.
        catalogQueryState.map { it.trim() }.distinctUntilChanged().drop(1).debounce(300)
            .onEach { next ->
                searchJob?.cancel()
                searchJob = this.scope.launch { loadPage(next) }
            }
            .launchIn(this.scope)
    }

    /**
     * Opens [category]. Reselecting the current tab does not reload. A change cancels the running
     * search before the new job replaces it, so a stale page load cannot finish after the new one.
     */
    fun selectTab(category: ItemCategory) {
        if (category != tabState.value) {
            tabState.value = category
            val query = searchQuery.value
            searchJob?.cancel(null)
            searchJob = scope.launch { loadPage(query) }
        }
    }

    fun setQuery(value: String) {
        StaffActionRouter(this, 2)(value)
    }

    /** Loads the open tab again from the server, dropping every cached tab. */
    fun reload() {
        itemsByTab.clear()
        searchJob?.cancel()
        searchJob = scope.launch { loadPage(catalogQueryState.value) }
    }

    /** Loads the open tab for [query]: materials are searched by the server, the others are filtered here. */
    suspend fun loadPage(query: String) {
        when (tabState.value) {
            ItemCategory.MATERIALS -> loadMaterials(query)
            ItemCategory.ACCESSORIES -> loadTab(ItemCategory.ACCESSORIES, query, ::loadAccessories)
            ItemCategory.COLORS -> loadTab(ItemCategory.COLORS, query, ::loadColors)
            ItemCategory.GLAZINGS -> loadTab(ItemCategory.GLAZINGS, query, ::loadGlazings)
            ItemCategory.HARDWARE -> loadTab(ItemCategory.HARDWARE, query, ::loadHardware)
            ItemCategory.HARDWARE_SETS -> loadTab(ItemCategory.HARDWARE_SETS, query, ::loadHardwareSets)
            ItemCategory.SANDWICH_PANELS -> loadTab(ItemCategory.SANDWICH_PANELS, query, ::loadSandwichPanels)
            ItemCategory.SERVICES -> loadTab(ItemCategory.SERVICES, query, ::loadServices)
        }
    }

    // Page 1 of the server's search; MaterialsViewModel maps it and sets the truncation notice.
    private suspend fun loadMaterials(query: String) {
        itemsState.value = Loading
        selectedState.value = null
        when (val result = listMaterials(writer, query.trim().ifEmpty { null })) {
            is FailedResult -> MaterialsViewModel(this, 1).invoke(result.failure)
            is api.result.Success -> MaterialsViewModel(this, 0).invoke(result.value as MaterialsListResponse)
        }
    }

    suspend fun loadAccessories(): ApiResult<List<CatalogRow>> = mapped(0) { CatalogFetcher(api).accessories() }

    suspend fun loadColors(): ApiResult<List<CatalogRow>> = mapped(1) { wizardCatalog.fetchCatalog(0) as ColorsListResponse }

    // Retired glazings are listed too, so they can be returned to sale.
    suspend fun loadGlazings(): ApiResult<List<CatalogRow>> = mapped(2) { wizardCatalog.fetchGlazings(true) }

    suspend fun loadHardware(): ApiResult<List<CatalogRow>> = mapped(3) { CatalogFetcher(api).hardware() }

    suspend fun loadSandwichPanels(): ApiResult<List<CatalogRow>> = mapped(4) { CatalogFetcher(api).panels() }

    suspend fun loadServices(): ApiResult<List<CatalogRow>> = mapped(5) { CatalogFetcher(api).services() }

    suspend fun loadHardwareSets(): ApiResult<List<CatalogRow>> =
        runSuspendCatching { CatalogFetcher(api).sets() }.fold({ HardwareSetsMapper().invoke(it) }, { FailedResult(it) })

    // Maps each API row to a CatalogRow with ListItemMapper and passes any failure through unchanged.
    @Suppress("UNCHECKED_CAST")
    private suspend fun mapped(kind: Int, fetch: suspend () -> Any): ApiResult<List<CatalogRow>> =
        runSuspendCatching { fetch() }.fold({ ListItemMapper(this, kind).invoke(it) as Outcome<List<CatalogRow>> }, { FailedResult(it) })

    // Serves the tab from the cache when possible, otherwise loads it once and caches it.
    suspend fun loadTab(
        tab: ItemCategory,
        query: String,
        loader: suspend () -> ApiResult<List<CatalogRow>>,
    ) {
        selectedState.value = null
        // A cached tab is only filtered again, with no network call. Failures are never cached, so
        // a tab whose load failed calls its loader again next time.
        val cached = itemsByTab[tab]
        if (cached != null) {
            itemsState.value = ListState.toResult(filterRows(cached, query))
            return
        }
        itemsState.value = Loading
        loader().fold(
            { rows ->
                itemsByTab[tab] = rows
                itemsState.value = ListState.toResult(filterRows(rows, query))
            },
            { itemsState.value = ErrorState(it) },
        )
    }

    /**
     * For example, "  bolt " becomes "bolt" and matches the title "Anchor Bolt" or the code
     * "BOLT-12". A blank query returns every row, and a null code never matches.
     */
    private fun filterRows(rows: List<CatalogRow>, query: String): List<CatalogRow> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return rows
        return rows.filter {
            it.title.contains(trimmed, ignoreCase = true) ||
                (it.code?.contains(trimmed, ignoreCase = true) == true)
        }
    }
}
