package app.remnants

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.DispatchingLambda

/**
 * Kind 2 of [RemnantItemComposable] (the remnants list in its section), moved out unchanged so that the
 * rest of it compiles: DispatchingLambda (a merged lambda of several parts) and ExpandableSection with a
 * modifier and a list content are declared nowhere. This file stays out of the build until they exist.
 */
class RemnantItemComposableRest(private val state: InventoryUiState, private val viewModel: MovementsViewModel) {
    @Composable
    fun invoke(p1: Any?) = run {
        when (2) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rows = p1 as List<Any?>
                // Rebuilt only when rows, state or viewModel changes, so recompositions with the
                // same inputs reuse the lambda.
                val content = remember(rows, state, viewModel) { DispatchingLambda(rows, state, viewModel, 24) }
                ExpandableSection(modifier = Modifier.fillMaxSize(), content = content)
            }
        }
    }
}
