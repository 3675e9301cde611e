package app.sketch

/** One row of the cell window's list: the view of the window that it opens. */
data class CellWindowRow(val target: FocusField)
