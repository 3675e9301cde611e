/*
 * Merges a newly fetched page of stock balances or remnants with the rows already held in
 * MovementsViewModel's state and hands the combined list back with the server's total. The which
 * value chosen at construction picks the list type.
 */
package app.remnants

import app.order.ContentState
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponse

/** Appends a loaded page to the rows already shown: 0 for stock, otherwise remnants. */
class ResponseHandler(
    private val viewModel: MovementsViewModel,
    private val which: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                // The value must match the branch; any other type makes this cast throw.
                val page = value as StockBalanceListResponse
                // If the list is not yet ContentState, the page becomes the whole list. For
                // example, 20 shown rows plus a 20-row page gives 40, with page.total kept as the
                // total.
                val acc = viewModel.uiState.value.stock as? ContentState<StockBalance>
                val existing = acc?.items ?: emptyList()
                viewModel.showBalances(page.total, existing + page.data)
            }
            else -> {
                // Same merge for remnants, using the remnants list and showRemnants.
                val page = value as RemnantListResponse
                val acc = viewModel.uiState.value.remnants as? ContentState<Remnant>
                val existing = acc?.items ?: emptyList()
                viewModel.showRemnants(page.total, existing + page.data)
            }
        }
    }
}
