package app.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.catalog.ItemCategory
import app.catalog.CatalogRow
import app.network.ApiClient
import app.mapping2.UserRole
import app.session.SessionManager
import app.serializers.CalculationsClient
import app.state.Result
import app.state.toResult
import com.welnomex.mobile.core.money.CurrencyMeta
import core.listeners.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WizardViewModel(
    private val api: ApiClient,
    private val wizardCatalog: CalculationsClient,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    initialTab: ItemCategory = ItemCategory.MATERIALS,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * A scope passed in replaces viewModelScope for every coroutine launched here.
     */
    private val scope = scope ?: viewModelScope

    private val _tab = MutableStateFlow(initialTab)
    val tab: StateFlow<ItemCategory> = _tab.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _items = MutableStateFlow<Result<List<CatalogRow>>>(Result.Idle)
    val items: StateFlow<Result<List<CatalogRow>>> = _items.asStateFlow()

    private val _currency = MutableStateFlow<CurrencyMeta>(CurrencyMeta.unknown)
    val currency: StateFlow<CurrencyMeta> = _currency.asStateFlow()

    private val _selected = MutableStateFlow<CatalogRow?>(null)
    val selected: StateFlow<CatalogRow?> = _selected.asStateFlow()

    // Rows already loaded for each tab; the query is applied on top of them.
    private val itemsByTab = mutableMapOf<ItemCategory, List<CatalogRow>>()

    // True only when a user is signed in and has a role other than surveyor.
    val hasNonSurveyorRole: Boolean =
        session.userStore.currentUser.value?.role.let { it != null && it != UserRole.SURVEYOR }

    private var searchJob: Job? = null

    init {
        // Runs alongside the first catalog load, and currency stays CurrencyMeta.unknown until the
        // fetch returns.
        scope.launch { _currency.value = tenantCurrency.fetch() }
        val initialQuery = _query.value
        searchJob?.cancel()
        // The first load runs before the query collector starts, using the query as it stands at
        // construction.
        searchJob = scope.launch { loadTab(_tab.value, initialQuery) { loadCatalog() } }
        // Each trimmed query cancels the running search and reloads the current tab, so a slower,
        // older search cannot overwrite newer results.
        ob.k0_2.h(ob.k0_2.g(_query.map { it.trim() }))
            .onEach { next ->
                searchJob?.cancel()
                searchJob = scope.launch { loadTab(_tab.value, next) { loadCatalog() } }
            }
            .launchIn(scope)
    }

    /**
     * Maps each API row to a CatalogRow and passes any failure through unchanged.
     */
    suspend fun loadCatalog(): ApiResult<List<CatalogRow>> =
        api.catalog().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadWizardCatalog(): ApiResult<List<CatalogRow>> =
        wizardCatalog.fetchCatalog().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadWizardSections(): ApiResult<List<CatalogRow>> =
        wizardCatalog.fetchSections(true).fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadProducts(): ApiResult<List<CatalogRow>> =
        api.products().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadServices(): ApiResult<List<CatalogRow>> =
        api.services().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow() }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadPriceLists(): ApiResult<List<CatalogRow>> =
        api.priceLists().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    suspend fun loadTemplates(): ApiResult<List<CatalogRow>> =
        api.templates().fold(
            { rows -> ApiResult.Success(rows.map { it.toCatalogRow(tenantCurrency) }) },
            { ApiResult.Failure(it) },
        )

    /**
     * On failure the error replaces the item list shown in items, not the current selection.
     */
    suspend fun loadItem(id: String) {
        api.item(id).fold(
            { _selected.value = it },
            { _items.value = Result.Error(it) },
        )
    }

    // Serves the tab from the cache when possible, otherwise loads it once and caches it.
    suspend fun loadTab(
        tab: ItemCategory,
        query: String,
        loader: suspend () -> ApiResult<List<CatalogRow>>,
    ) {
        // A cached tab is only filtered again, with no network call. Failures are never cached, so
        // a tab whose load failed calls its loader again next time.
        val cached = itemsByTab[tab]
        if (cached != null) {
            _items.value = filterRows(cached, query).toResult()
            return
        }
        loader().fold(
            { rows ->
                itemsByTab[tab] = rows
                _items.value = filterRows(rows, query).toResult()
            },
            { _items.value = Result.Error(it) },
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
