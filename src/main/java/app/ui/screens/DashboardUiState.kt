package app.ui.screens

import api.result.Failure
import app.net.PeriodType
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary

/**
 * All fields are read-only, so the view model replaces the state through copy on every change.
 */
data class DashboardUiState(
    val isLoading: Boolean,
    /** Read per user from the settings store. */
    val moneyHidden: Boolean,
    val failure: Failure?,
    val period: PeriodType,
    val summary: DashboardSummary?,
    /** Tenant base-currency metadata. */
    val currency: CurrencyMeta,
    val funnel: List<Any>,
)
