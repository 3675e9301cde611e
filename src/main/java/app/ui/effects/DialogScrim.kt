package app.ui.effects

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.ToneIcon
import app.ui3.Tone

/** A thin line above a dialog drawn in the form's flow, shown while [visible]. */
@Composable
fun DialogScrim(visible: Boolean) {
    if (visible) {
        Spacer(Modifier.fillMaxWidth().height(8.dp))
        ToneIcon(Tone.WARNING)
    }
}
