package app.orders.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.Box
import app.navigation3.IntroAnimation
import com.welnomex.mobile.feature.orders.data.OrderService

/** Stores the picked service line together with its index. */
internal fun onServicePicked(
    selection: MutableState<Pair<Int, OrderService>?>,
): (Int, OrderService) -> Unit = { index, service ->
    selection.value = Pair(index, service)
}

/** Intro animation that clears [visible] when it is tapped. */
internal fun introOverlay(visible: MutableState<Boolean>): @Composable () -> Unit = {
    val dismiss = remember { { visible.value = false } }
    // The app's intro (its timeline sets the length) under a tap catcher.
    Box(
        Modifier.pointerInput(Unit) {
            // Keyed on Unit, so the tap detector starts once and is not restarted by
            // recomposition; any tap sets visible to false through the remembered dismiss lambda.
            detectTapGestures(onTap = { dismiss() })
        },
    ) { IntroAnimation {} }
}

/** Consumes the drag change and adds the dragged distance to [offset]. */
internal fun dragAccumulator(offset: MutableState<Float>): (PointerInputChange, Float) -> Unit =
    { change, dragAmount ->
        change.consume()
        offset.value = offset.value + dragAmount
    }
