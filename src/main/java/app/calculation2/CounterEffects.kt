package app.calculation2

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The step button's effect: while it is held down, [onClick] runs once, then again every 100 ms
 * after a 400 ms pause.
 */
fun PressedStateEffect(onClick: () -> Unit, pressedState: State<Boolean>): suspend CoroutineScope.() -> Unit = {
    if (pressedState.value) {
        onClick()
        delay(400)
        while (pressedState.value) {
            onClick()
            delay(100)
        }
    }
}
