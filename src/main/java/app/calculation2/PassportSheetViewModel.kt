package app.calculation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Success
import api.result.runSuspendCatching
import app.tenant.TenantCurrencyProvider
import app.mapping2.UserRole
import app.serializers.CalculationsApi
import app.serializers.listCalculations
import app.session.SessionManager
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Paged list of a customer's calculations, filtered by status.
 *
 * @param api the calculations API.
 * @param tenantCurrency the per-tenant currency provider.
 * @param session the signed-in session; its role decides whether anything loads.
 * @param customerId the customer whose calculations are listed.
 * @param customerName the customer's display name.
 * @param scope where loads run; the ViewModel's own scope when `null`.
 */
class PassportSheetViewModel(
    private val api: CalculationsApi,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    customerId: String?,
    customerName: String?,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /// Roles that may work with calculations; for any other seat nothing is loaded.
    val canEdit: Boolean =
        session.lastSession.value?.role.let {
            // `let` runs on a null role too, so a missing session or role leaves every check false
            // and nothing loads. The role is read once, at construction.
            it == UserRole.COMPANY_OWNER ||
                    it == UserRole.SALES_MANAGER ||
                    it == UserRole.TECHNOLOGIST ||
                    it == UserRole.PRODUCTION_MANAGER ||
                    it == UserRole.SURVEYOR
        }
    /**
     * Loads run in the given scope, otherwise in viewModelScope.
     */
    val scope: CoroutineScope = scope ?: viewModelScope
    var requestVersion = 0
        private set

    internal val stateFlow = MutableStateFlow(
        CalculationsListUiState(
            status = null,
            customerId = customerId,
            customerName = customerName,
            items = emptyList(),
            total = 0L,
            nextPage = 1,
            hasMore = false,
            loading = true,
            failure = null,
            loadingMore = false,
            moreFailed = false,
        )
    )
    val state: StateFlow<CalculationsListUiState> = stateFlow.asStateFlow()

    /// The tenant's currency for display.
    private val currencyMeta = MutableStateFlow(CurrencyMeta.Unknown)
    val currency: StateFlow<CurrencyMeta> = currencyMeta.asStateFlow()

    init {
        // The first load starts at construction; for seats that may not edit, the initial state
        // stays as built.
        reload()
        this.scope.launch {
            (runSuspendCatching { tenantCurrency.current() } as? Success)?.let { currencyMeta.value = it.value }
        }
    }

    /// Loads one page; a result that arrives after a newer reload is dropped.
    internal suspend fun loadPrices(version: Int, page: Int) {
        // Filter and customer are read when the load starts, not when it ends.
        val snapshot = stateFlow.value
        val priceLoaded = runSuspendCatching { api.listCalculations(snapshot.customerId, snapshot.status, page) }
        // Each reload bumps requestVersion, so a slower earlier request finishing late cannot mix
        // its page into the new list.
        if (version != requestVersion) return
        val updater = CalculationsPageUpdater(this, page)
        priceLoaded.fold(updater::onSuccess, updater::onError)
    }

    /// Next page, when there is one and nothing is loading; repeated taps stop at `loadingMore`.
    fun loadMore() {
        val value = stateFlow.value
        if (canEdit && value.hasMore && !value.loading && !value.loadingMore) {
            stateFlow.update { it.copy(loadingMore = true) }
            val version = requestVersion
            scope.launch { loadMore(version, value) }
        }
    }

    suspend fun loadMore(version: Int, snapshot: CalculationsListUiState) = loadPrices(version, snapshot.nextPage)

    /// Drop the customer filter and reload; without a filter nothing reloads.
    fun clearCustomer() {
        if (stateFlow.value.customerId != null) {
            stateFlow.update { it.copy(customerId = null) }
            reload()
        }
    }

    /// Change the status filter and reload from the first page.
    fun updateQuery(s: String?) {
        // Choosing the current filter again does not reload, so the loaded list is kept.
        if (stateFlow.value.status == s) return
        stateFlow.update { query -> query.copy(status = s) }
        reload()
    }

    /// Reload from the first page; does nothing for seats that may not edit.
    fun reload() {
        if (!canEdit) return
        // Incremented before launching, so any load still in flight is already outdated.
        val version = ++requestVersion
        stateFlow.update {
            it.copy(
                items = emptyList(),
                total = 0L,
                nextPage = 1,
                hasMore = false,
                loading = true,
                failure = null,
                loadingMore = false,
                moreFailed = false,
            )
        }
        scope.launch { loadPrices(version, 1) }
    }
}

/** The calculations list's view model under the name the route host asks Koin for. */
typealias CalculationsListViewModel = PassportSheetViewModel
