@file:JvmName("CellPanelKt")

package app.sketch

import androidx.compose.runtime.Composable

/** A chip of the cell panel: [label] as its text, [onClick] on a tap. */
@Composable
fun ToggleChip(label: Any?, onClick: () -> Unit) = ClickableButton(label.toString(), true, onClick)
