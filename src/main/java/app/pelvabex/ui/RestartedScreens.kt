package app.pelvabex.ui

import androidx.compose.runtime.Composable
import app.lanvitix.JobStatus
import app.lanvitix.LengthRow
import app.lanvitix.PricingSettingsViewModel

/** The state ConnectionTag case 24 re-runs [PowderColorsManager] over; written from that line, it has no members. */
class ColumnRole

// Written from their one caller each (ConnectionTag cases 22-25); what they draw is not known, so they draw nothing.

/** ConnectionTag case 22. */
@Composable
fun lengthsViewModel(row: LengthRow) {
}

/** ConnectionTag case 23 (another screen than the systems list of the same name). */
@Composable
fun PelvaBexScreen(viewModel: PricingSettingsViewModel) {
}

/** ConnectionTag case 24. */
@Composable
fun PowderColorsManager(role: ColumnRole) {
}

/** ConnectionTag case 25. */
@Composable
fun OfflineCallbackScreen(status: JobStatus) {
}
