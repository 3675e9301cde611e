/*
 * Adds rows to a LazyListScope: one selectable row per entry, marked when its id matches the
 * selection, and one balance card per stock balance.
 */
package app.calculation2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.access.AccessInfo
import app.calculations.SelectableEntry
import app.remnants.MovementsViewModel
import app.remnants.balanceCard
import com.welnomex.mobile.feature.inventory.data.StockBalance

internal fun LazyListScope.selectableEntries(
    entries: List<SelectableEntry>,
    selection: SelectionState,
    onSelect: (SelectableEntry) -> Unit,
) {
    items(entries) { entry ->
        // An entry is marked when its id is the selected one.
        SelectableEntryRow(entry, selection, entry.id == selection.selectedId) { onSelect(entry) }
    }
}

internal fun LazyListScope.stockBalanceItems(
    balances: List<StockBalance>,
    access: AccessInfo,
    viewModel: MovementsViewModel,
) {
    // Each card gets the access enabled flag and the view model's openAction as its handler.
    items(balances) { balance ->
        balanceCard(balance, access.enabled, viewModel::openAction)
    }
}
