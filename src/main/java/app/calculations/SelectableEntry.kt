package app.calculations

/** One entry of a list where one entry is chosen: its id and the text its row shows. */
data class SelectableEntry(val id: String, val label: String)
