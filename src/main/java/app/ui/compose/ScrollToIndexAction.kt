/*
 * Suspending action that moves listState toward targetIndex, but only when indexState does not
 * already hold that index.
 */
package app.ui.compose

import app.settings.StateMachineContinuation
import app.flow.d3_2
import e0.y_2
import app.concurrent.a0_2
import w.b1_2

class ScrollToIndexAction(
    private val targetIndex: Int,
    private val listState: y_2,
    private val itemCount: Int,
    private val indexState: d3_2<Int>
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {
        // если состояния индексов отличны, то синхонизируем
        if (indexState.value != targetIndex) {
            // itemCount must be at least 1, since coerceIn throws on an empty range. With 10
            // items, a target of 12 becomes 9 and a target of -3 becomes 0.
            val index = targetIndex.coerceIn(0, itemCount - 1)
            listState.c(b1_2.Default, StateMachineContinuation(index, null, 1, listState))
        }
    }
}
