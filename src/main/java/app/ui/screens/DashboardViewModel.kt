package app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.ApiConfig
import app.net.PeriodType
import com.welnomex.mobile.core.money.CurrencyMeta
import currency.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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
            currency = CurrencyMeta.unknown,
            funnel = emptyList(),
        ),
    )
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    init {
        if (deps != null) {
            this.scope.launch {
                FlowOperator(deps.activeUser, deps, 0).collect(FlowSink(0, this@DashboardViewModel))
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
}
