/*
 * Composable content lambda that shows a titled screen through LoadStateContent, driven by an
 * account load state and refreshed through OrdersViewModel.refresh. The constructor keeps the
 * mutable states only as read-only State views. On each composition it reads the load state,
 * reuses a remembered refresh callback, and passes content built from the palette, actions,
 * navigator, selection callback and overlay state.
 */
package app.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui3.Palette
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.customers.ScreenContentLambda
import uikit.LoadState
import uikit.LoadStateContent
import uikit.ScreenActions

class PullRefreshContent(
    val title: String,
    val viewModel: OrdersViewModel,
    accountState: MutableState<LoadState>,
    val palette: Palette,
    val actions: ScreenActions,
    val navigator: Navigator,
    val onSelect: (Any?) -> Unit,
    overlayState: MutableState<Any?>,
) : (BoxScope, Composer, Int) -> Unit {
    val accountState: State<LoadState> = accountState
    val overlayState: State<Any?> = overlayState

    override fun invoke(column: BoxScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Reading accountState.value here subscribes this composition to load-state changes.
            val state = accountState.value
            val viewModelChanged = composer.changed(viewModel)
            var onRefresh = composer.rememberedValue()
            // The refresh reference is rebuilt only when the view model instance changes or
            // nothing is remembered yet, so recompositions keep the same callback object.
            if (viewModelChanged || onRefresh === Composer.Empty) {
                onRefresh = viewModel::refresh
                composer.updateRememberedValue(onRefresh)
            }
            val content = composableLambdaInstance(
                1247649158,
                true,
                ScreenContentLambda(palette, actions, navigator, onSelect, overlayState),
            )
            LoadStateContent(
                state,
                title,
                onRefresh as () -> Unit,
                null,
                null,
                null,
                false,
                content,
                composer,
                14155776,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
