package app.ui.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose reaction to each value is picked by [kind]; [target] is
 * the object that reaction works on.
 */
internal class FlowSink(
    private val kind: Int,
    private val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the dashboard case is the app's; the library cases of the merged class are the real library's.
        when (kind) {
            0 -> {
                val state = (target as DashboardViewModel)._uiState
                // Only moneyHidden changes; the value must be a Boolean.
                state.value = state.value.copy(moneyHidden = value as Boolean)
            }
        }
    }
}
