/*
 * Immutable snapshot of a movement list: the kind, its rows, total and loaded counts, a paging
 * flag and an error message.
 */
package app.remnants

import app.order.ApiClient
import com.welnomex.mobile.feature.inventory.data.StockMovement

data class MovementsUiState(
    val kind: String?,
    val rows: ApiClient<StockMovement>,
    val total: Int,
    val loaded: Int,
    val loadingMore: Boolean,
    val errorMessage: String?,
)
