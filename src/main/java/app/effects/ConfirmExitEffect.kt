package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/** While the exit question shows, the keyboard is put away so the question is not hidden under it. */
@Composable
fun ConfirmExitEffect(confirming: Boolean) {
    val keyboard = LocalSoftwareKeyboardController.current
    LaunchedEffect(confirming) {
        if (confirming) keyboard?.hide()
    }
}
