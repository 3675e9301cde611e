/*
 * Immutable state holding the selected period, an optional custom date range and its error, the
 * report state, the debtor orders and the currency.
 */
package app.reports

import app.order.ApiClient
import app.pricing2.RatingDateRange
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem

public data class FinanceUiState(
    public val period: SelectedFolder,
    public val customRange: RatingDateRange?,
    public val dateError: String?,
    public val report: ReportState,
    public val debtors: ApiClient<OrderListItem>,
    public val currency: CurrencyMeta,
)
