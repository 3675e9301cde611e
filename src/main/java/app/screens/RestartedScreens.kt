package app.screens

import androidx.compose.runtime.Composable
import api.result.Failure
import app.partners.EditingState
import app.payments.MutablePaymentsState

// Written from their one caller each (ConnectionTag cases 15, 16 and 21); what they draw is not known, so they
// draw nothing.

/** ConnectionTag case 15. */
@Composable
fun ErrorView(failure: Failure?) {
}

/** ConnectionTag case 16. */
@Composable
fun PaymentForm(state: MutablePaymentsState) {
}

/** ConnectionTag case 21. */
@Composable
fun PartnersScreen(state: EditingState) {
}
