/*
 * Applies the result of loading one calculations page to the shared list state in the view model's
 * stateFlow. On success it merges the page into the list; on error it records the failure.
 */
package app.calculation2

import api.result.Failure
import com.welnomex.mobile.feature.calculations.data.CalculationsPage
import kotlinx.coroutines.flow.update

internal class CalculationsPageUpdater(
    private val state: PassportSheetViewModel,
    private val pageIndex: Int,
) {
    fun onSuccess(value: CalculationsPage) {
        state.stateFlow.update { current ->
            // Keep the loaded items and append only page items whose id is not loaded yet.
            val loadedIds = current.items.map { it.id }.toSet()
            val merged = current.items + value.data.filter { it.id !in loadedIds }
            // hasMore stays true only while the page brought items and the merged count is below
            // total. For example, 20 of 45 keeps paging, while an empty page stops it.
            current.copy(
                items = merged,
                total = value.total,
                nextPage = pageIndex + 1,
                hasMore = value.data.isNotEmpty() && merged.size < value.total,
                loading = false,
                loadingMore = false,
            )
        }
    }

    /**
     * A failed first page sets failure; later pages only set moreFailed.
     */
    fun onError(failure: Failure) {
        state.stateFlow.update { current ->
            if (pageIndex == 1) current.copy(loading = false, failure = failure) else current.copy(loadingMore = false, moreFailed = true)
        }
    }
}
