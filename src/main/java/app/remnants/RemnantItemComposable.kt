package app.remnants

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions.DispatchingLambda
import app.ui3.emit

class RemnantItemComposable(private val kind: Int, private val state: InventoryUiState, private val viewModel: MovementsViewModel) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) = run {
        when (kind) {
            // Kinds 0 and 1 render the same footer and ignore p1.
            0 -> { ShowMoreFooter(state, viewModel::loadMore, currentComposer, 0) }
            1 -> { ShowMoreFooter(state, viewModel::loadMore, currentComposer, 0) }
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

    /**
     * The generic invoke through which the runtime calls a composable lambda's block (composableLambdaInstance, a
     * lazy list's item); the Compose compiler writes no such bridge for a class, so it hands the call on here.
     */
    fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? = emit(composer as Composer) { invoke(p1) }
}
