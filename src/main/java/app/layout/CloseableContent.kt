package app.layout

import androidx.compose.runtime.Composable
import app.payments.CloseableContentState

/** Written from its one caller (ConnectionTag case 14); what it draws is not known, so it draws nothing. */
@Composable
fun CloseableContent(state: CloseableContentState) {
}
