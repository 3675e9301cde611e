package app.selrevio

import androidx.compose.runtime.MutableState
import app.backhandler.Disposer

class ExtrasCallbacks(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    /**
     * kind 0 toggles, 1 assigns, 2 wraps the state in a Disposer, and any other value applies the
     * stored function.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Passing the current value again clears the selection to null.
            state.value = if (state.value == value) null else value
        }

        1 -> {
            state.value = value
        }

        2 -> {
            Disposer(
                kind = 13,
                state = state,
            )
        }

        else -> {
            (state.value as (Float) -> Float)(value as Float)
        }
    }
}
