package app.remnants

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class RemnantItemComposable(private val kind: Int, private val state: InventoryUiState, private val viewModel: MovementsViewModel) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) = run {
        when (kind) {
            // Kinds 0 and 1 render the same footer and ignore p1.
            0 -> { ShowMoreFooter(state, viewModel::loadMore, currentComposer, 0) }
            // Kind 1; kind 2 (the remnants in their section) stands in RemnantItemComposableRest.kt.
            else -> { ShowMoreFooter(state, viewModel::loadMore, currentComposer, 0) }
        }
    }
}
