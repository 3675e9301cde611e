package app.shapes

import androidx.compose.runtime.Composable

/** The state ConnectionTag case 13 re-runs [ShapeOptions] over; written from that one line, it has no members. */
class SelectedShape

/** Written from its one caller (ConnectionTag case 13); what it draws is not known, so it draws nothing. */
@Composable
fun ShapeOptions(shape: SelectedShape) {
}
