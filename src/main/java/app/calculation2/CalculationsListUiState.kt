package app.calculation2

import api.result.Failure
import com.welnomex.mobile.feature.calculations.data.CalculationListItem

/** UI state of the paged calculations list. */
data class CalculationsListUiState(
    val status: String?,
    val customerId: String?,
    val customerName: String?,
    val items: List<CalculationListItem>,
    val total: Long,
    val nextPage: Int,
    val hasMore: Boolean,
    val loading: Boolean,
    val failure: Failure?,
    val loadingMore: Boolean,
    val moreFailed: Boolean,
)
