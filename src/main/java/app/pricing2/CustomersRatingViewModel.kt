package app.pricing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping2.UserRole
import app.net.PeriodType
import app.order.EmptyMembers
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pricing.api.PricingApi

class CustomersRatingViewModel(
    private val ratingApi: PricingApi,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /** Номер последнего запуска загрузки строк. */
    var loadCounter = 0
        private set

    /** Рейтинг загружается только для владельца компании. */
    private val isOwner: Boolean =
        session.lastSession.value?.role == UserRole.COMPANY_OWNER
    private val scope: CoroutineScope = scope ?: viewModelScope
    private val state = MutableStateFlow(
        CustomersRatingUiState(
            period = PeriodType.MONTH,
            rows = EmptyMembers,
            range = null,
            paging = null,
            currency = CurrencyMeta.UNKNOWN,
            customRange = null,
            dateError = null,
        ),
    )
    val uiState: StateFlow<CustomersRatingUiState> = state.asStateFlow()

    init {
        if (isOwner) loadPeriodRows()
    }

    /** Сбрасывает строки и запускает загрузку за выбранный период с новым номером запуска. */
    fun loadPeriodRows() {
        if (!isOwner) return
        // Each call takes a new token, so a job can be matched to the call that started it.
        val token = ++loadCounter
        // Period and custom range are read before launching, so the job uses the selection at call
        // time even if it changes later.
        val period = state.value.period
        val customRange = state.value.customRange
        // Rows are cleared at once, so the previous period's rows are not shown while the new load
        // runs.
        state.update { it.copy(rows = EmptyMembers) }
        scope.launch { runEditingSave(period, customRange, token) }
    }
}
