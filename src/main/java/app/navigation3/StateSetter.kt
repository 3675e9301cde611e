/*
 * One callable class that replaces many small state lambdas: the kind fixed at construction picks
 * which constant is written into the shared MutableState, or which value is read back from it.
 * Kinds 1 and 6 return a value; every other kind writes one and returns Unit.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import inspector.SessionKind
import org.koin.core.parameter.parametersOf
import panels.PanelMode

/** Callback that updates or reads [state]; [kind] selects the action. */
class StateSetter(
    private val kind: Int,
    private val state: MutableState<Any?>
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> state.value = AuthStep.Login
            // The state must hold a String to be wrapped as Koin parameters; anything else throws
            // ClassCastException.
            1 -> return parametersOf(state.value as String)
            2 -> state.value = AuthStep.Login
            3 -> state.value = true
            4 -> state.value = true
            5 -> state.value = true
            // Fails with IllegalStateException if no coordinates have been stored yet.
            6 -> return checkNotNull(state.value as LayoutCoordinates?)
            7 -> state.value = 0f
            8 -> state.value = 0f
            9 -> state.value = true
            10 -> state.value = false
            11 -> state.value = null
            12 -> state.value = SessionKind.NONE
            13 -> {
                val current = state.value as SessionKind
                // Toggles between LAYOUT and NONE; any other current kind becomes LAYOUT.
                state.value = if (current == SessionKind.LAYOUT) SessionKind.NONE else SessionKind.LAYOUT
            }
            14 -> state.value = false
            15 -> state.value = true
            else -> state.value = PanelMode.NONE
        }
        // Write-only kinds return Unit, so the result is never null.
        return Unit
    }
}
