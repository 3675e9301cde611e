package app.calculation2

import androidx.compose.runtime.Composable
import app.calculations.SelectableEntry

/** Which entry of a selectable list is chosen (null: none). */
data class SelectionState(val selectedId: String?)

/** A row of a selectable list, drawn as the wizard's option rows; [selected] marks the chosen one. */
@Composable
internal fun SelectableEntryRow(entry: SelectableEntry, selection: SelectionState, selected: Boolean, onClick: () -> Unit) =
    showOptionRow(entry.label, null, null, selected, onClick)
