@file:JvmName("LoadStateContentKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package uikit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.order.ApiClient
import app.order.StateView
import app.ui3.emit

/** A list screen's load state: loading, its items, empty or failed (app.order's [ApiClient]). */
typealias LoadState = ApiClient<*>

/** A list that is loading (app.order's state of [ApiClient]). */
typealias Loading = app.order.Loading

/** What a list screen offers besides its rows: creating an item, for roles that may. */
class ScreenActions(val onCreate: (() -> Unit)?)

/**
 * A list's load state under pull-to-refresh, in explicit form: [StateView] inside a pull-to-refresh box whose
 * indicator shows while [refreshing]; a pull, or the retry of a failure, calls [onRefresh]. [content] (a composable
 * lambda) gets the loaded items.
 */
fun LoadStateContent(
    state: LoadState,
    emptyTitle: String,
    onRefresh: () -> Unit,
    modifier: Modifier?,
    emptyActionLabel: String?,
    emptyAction: (() -> Unit)?,
    refreshing: Boolean,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = emit(composer) {
    PullToRefreshBox(refreshing, onRefresh, modifier ?: Modifier.fillMaxSize()) {
        StateView(state, emptyTitle, onRefresh, Modifier, emptyActionLabel, emptyAction, expanded = false) { items ->
            (content as ComposableLambda).invoke(items, currentComposer, 0)
        }
    }
}
