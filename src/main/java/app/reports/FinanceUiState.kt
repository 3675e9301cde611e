package app.reports

import app.order.ApiClient
import app.folders.SelectedFolder
import app.pricing2.RatingDateRange
import com.welnomex.mobile.core.money.CurrencyMeta

/**
 * Immutable snapshot; change a field through copy so the other fields carry over.
 */
public data class FinanceUiState(
    public val period: SelectedFolder,
    public val customRange: RatingDateRange?,
    public val dateError: String?,
    public val summary: IdleContent,
    public val debtors: ApiClient<List<ArchivedOrder>>,
    public val currency: CurrencyMeta,
)
