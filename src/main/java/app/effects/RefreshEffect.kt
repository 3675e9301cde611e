package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LifecycleResumeEffect

/** Calls [onRefresh] each time the screen comes back to the foreground; the first start is left to the screen's own load. */
@Composable
fun RefreshEffect(onRefresh: () -> Unit) {
    val refresh by rememberUpdatedState(onRefresh)
    // Saved with the destination, as the screen's composition is dropped while another destination is shown.
    var resumed by rememberSaveable { mutableStateOf(false) }
    LifecycleResumeEffect(Unit) {
        if (resumed) refresh() else resumed = true
        onPauseOrDispose { }
    }
}
