package app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiConfig
import app.net.PeriodType
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import com.welnomex.mobile.core.money.CurrencyMeta
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Dashboard view model. Reads the per-user "money hidden" flag from the
 * settings store on creation and keeps the screen state in [uiState].
 */
class DashboardViewModel(
    private val api: ApiConfig,
    private val tenantCurrency: TenantCurrencyProvider,
    scope: CoroutineScope? = null,
    private val deps: DashboardDeps? = null,
) : ViewModel() {

    /**
     * No deps gives shown; deps but no signed-in user gives hidden; otherwise the stored flag,
     * default shown. Read once at construction.
     */
    private val initialHidden =
        if (deps != null) {
            val userId = deps.activeUser.value?.id
            if (userId != null) {
                // Keyed per user, e.g. id 42 reads welnomex.dashboard.moneyHidden.42.
                deps.settings.getBoolean("welnomex.dashboard.moneyHidden.$userId", false)
            } else {
                true
            }
        } else {
            false
        }

    // Refresh counter; every refresh hands its new value to the load it launches.
    private var refreshSeq: Long = 0

    private val scope: CoroutineScope = scope ?: viewModelScope

    internal val _uiState = MutableStateFlow(
        DashboardUiState(
            isLoading = true,
            moneyHidden = initialHidden,
            failure = null,
            period = PeriodType.MONTH,
            summary = null,
            currency = CurrencyMeta.Unknown,
            funnel = emptyList(),
        ),
    )
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    init {
        if (deps != null) {
            this.scope.launch {
                // A sign-in or sign-out re-reads the flag for the new user (no user: hidden).
                deps.activeUser.map { user -> user?.id?.let { deps.settings.getBoolean("welnomex.dashboard.moneyHidden.$it", false) } ?: true }
                    .collect(FlowSink(0, this@DashboardViewModel))
            }
        }
        // Must come after the property initializers above, since refresh reads _uiState and scope.
        refresh()
    }

    /** Marks the state as loading and launches a load of the dashboard. */
    fun refresh() {
        _uiState.value = _uiState.value.copy(isLoading = true, failure = null)
        // Bump the counter and hand the new value to the launched load.
        val mySeq = ++refreshSeq
        // Taken after the reset, so the load starts from isLoading true and failure null.
        val snapshot = _uiState.value
        scope.launch { dashboardSync(snapshot, mySeq) }
    }

    /** Picks the report period; choosing the current period changes nothing and triggers no reload. */
    fun selectPeriod(period: PeriodType) {
        val state = _uiState
        if (period != state.value.period) {
            state.value = state.value.copy(period = period)
            refresh()
        }
    }

    /**
     * Loads the summary of [snapshot]'s period in the tenant's currency. Only the load of the latest
     * refresh ([seq]) writes its result; an older one finishing late is dropped.
     */
    private suspend fun dashboardSync(snapshot: DashboardUiState, seq: Long) {
        val result = runSuspendCatching { api.fetchDashboardSummary(snapshot.period) to tenantCurrency.current() }
        if (seq != refreshSeq) return
        _uiState.value = when (result) {
            is Success -> _uiState.value.copy(
                isLoading = false,
                summary = result.value.first,
                currency = result.value.second,
                funnel = result.value.first.ordersByStatus,
            )
            is FailedResult -> _uiState.value.copy(isLoading = false, failure = result.failure)
        }
    }
}
