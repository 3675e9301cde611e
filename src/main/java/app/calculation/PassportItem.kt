package app.calculation

import app.calculation2.SelectionState
import app.calculations.SelectableEntry

/** A selectable list of the passport: its entries and the one chosen. */
data class PassportItem(val items: List<SelectableEntry>, val selection: SelectionState)
