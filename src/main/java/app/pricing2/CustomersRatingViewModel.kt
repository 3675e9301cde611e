package app.pricing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping2.UserRole
import app.net.PeriodType
import app.order.Loading
import app.pricing.loadRating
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
    internal val ratingApi: PricingApi,
    internal val tenantCurrency: TenantCurrencyProvider,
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
    internal val state = MutableStateFlow(
        CustomersRatingUiState(
            period = PeriodType.MONTH,
            rows = Loading,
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
        state.update { it.copy(rows = Loading) }
        scope.launch { loadRating(period, customRange, token) }
    }

    /** A preset period: the custom range is dropped and the rows load again. */
    fun selectPeriod(period: PeriodType) {
        state.update { it.copy(period = period, customRange = null, dateError = null) }
        loadPeriodRows()
    }

    /** A custom range typed as ГГГГ-ММ-ДД; a wrong one shows its message and loads nothing. */
    fun applyCustomRange(from: String, to: String) {
        val range = RatingDateRange(from.trim(), to.trim())
        val error = range.validate()
        state.update { it.copy(dateError = error) }
        if (error == null) {
            state.update { it.copy(customRange = range) }
            loadPeriodRows()
        }
    }
}
