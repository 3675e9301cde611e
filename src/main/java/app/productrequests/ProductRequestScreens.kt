package app.productrequests

import androidx.compose.runtime.Composable
import app.products.ProductSettingsViewModel

/** The view model ConnectionTag case 17 re-runs [ProductRequestDetailsContent] over; written from that line. */
class DetailsViewModel

// Written from their one caller each (ConnectionTag cases 17 and 18); what they draw is not known, so they draw
// nothing.

/** ConnectionTag case 17. */
@Composable
fun ProductRequestDetailsContent(viewModel: DetailsViewModel) {
}

/** ConnectionTag case 18. */
@Composable
fun ProductDetailsScreen(viewModel: ProductSettingsViewModel) {
}
