/*
 * Drives a profit report screen through one FinanceUiState flow. refresh fetches the report for
 * the selected period or custom range, along with the tenant currency. Company owners get the
 * report and the debtors list loaded on construction; for anyone else nothing loads until refresh,
 * selectPeriod or applyRange is called. Each refresh snapshots a version number and the selection,
 * and only a result whose snapshot still matches is written to the state.
 */
package app.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import com.welnomex.mobile.core.money.CurrencyMeta
import app.mapping2.UserRole
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import app.order.ApiClient
import app.order.Loading
import app.pricing2.RatingDateRange
import app.orders.api.OrderApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate
import app.httpclient.HttpClientHolder
import app.order.ErrorState as ListError

class ProfitReportViewModel(
	private val reportsApi: HttpClientHolder,
	private val ordersApi: OrderApiClient,
	private val tenantCurrency: TenantCurrencyProvider,
	session: SessionManager,
	private val today: () -> LocalDate = { java.time.LocalDate.now().toKotlinLocalDate() },
	scope: CoroutineScope? = null,
) : ViewModel() {
	// Incremented per request so that results of superseded requests are dropped.
	private var version = 0L

	// Read once at construction. A null user counts as not an owner, and later role changes are
	// not seen.
	val isCompanyOwner: Boolean = session.currentUser.value?.role == UserRole.COMPANY_OWNER

	// This and _state must stay above the init block, because initializers run in order and init
	// already launches on them.
	private val scope: CoroutineScope = scope ?: viewModelScope

	private val _state = MutableStateFlow(
		FinanceUiState(SelectedFolder.MONTH, null, null, Unknown, Loading, CurrencyMeta.Unknown)
	)
	val state: StateFlow<FinanceUiState> = _state.asStateFlow()

	init {
		if (isCompanyOwner) {
			loadOwnerData()
		}
	}

	fun refresh() {
		// The version and selection are captured before launching so the check after the request
		// can detect a newer call or a changed selection.
		val requestVersion = ++version
		val period = _state.value.period
		val customRange = _state.value.customRange
		_state.update { it.copy(report = Unknown) }

		scope.launch {
			// A currency failure falls back to CurrencyMeta.Unknown and does not fail the report.
			val currency = runSuspendCatching { tenantCurrency.current() }.fold({ it }, { CurrencyMeta.Unknown })
			val range = if (customRange != null) {
				ReportRange(customRange.from, customRange.to)
			} else {
				// For example, QUARTER with today in month 8 starts at month (8-1)/3*3+1 = 7, day
				// 1.
				period.defaultRange(today())
			}
			val result = runSuspendCatching { reportsApi.profitReport(range) }

			// Only apply the result if no newer request or selection change happened meanwhile.
			if (requestVersion == version &&
				_state.value.period == period &&
				_state.value.customRange == customRange
			) {
				// A stale result is dropped entirely, so its currency is not applied either.
				_state.update {
					it.copy(
						report = when (result) {
							is Success -> ContentState(result.value)
							is FailedResult -> ErrorState(result.failure)
						},
						currency = currency,
					)
				}
			}
		}
	}

	fun loadOwnerData() {
		// refresh bumps the version first, so any report still in flight is discarded.
		refresh()
		// Debtors stay loading until the new call completes, whether it succeeds or fails.
		_state.update { it.copy(debtors = Loading) }

		scope.launch {
			val debtors = runSuspendCatching { ordersApi.debtors() }
			// Success goes through ApiClient.toResult, and a failure becomes ListError.
			_state.update { it.copy(debtors = debtors.fold({ list -> ApiClient.toResult(list) }, { failure -> ListError(failure) })) }
		}
	}

	/** Shows [period] from its first day up to today; a custom range is dropped. */
	fun selectPeriod(period: SelectedFolder) {
		// The selection is written before refresh, because refresh reads period and customRange
		// from the current state.
		_state.update { it.copy(period = period, customRange = null, dateError = null) }
		refresh()
	}

	/** Shows the range [from]..[to] (ГГГГ-ММ-ДД) when it is valid; otherwise only says why. */
	fun applyRange(from: String, to: String) {
		val range = RatingDateRange(from.trim(), to.trim())
		val error = range.validate()
		// On a validation error, customRange and the report stay as they were and no request is
		// made.
		_state.update { if (error != null) it.copy(dateError = error) else it.copy(customRange = range, dateError = null) }
		if (error == null) refresh()
	}
}
