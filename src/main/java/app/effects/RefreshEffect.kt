package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LifecycleResumeEffect

/** Calls [onRefresh] each time the screen comes back to the foreground; the first start is left to the screen's own load. */
@Composable
fun RefreshEffect(onRefresh: () -> Unit) {
    val refresh by rememberUpdatedState(onRefresh)
    val resumed = remember { booleanArrayOf(false) }
    LifecycleResumeEffect(Unit) {
        if (resumed[0]) refresh() else resumed[0] = true
        onPauseOrDispose { }
    }
}
