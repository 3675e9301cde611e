package app.sliding

/** A brand chip of the system picker: its [key] (the manufacturer, or "__own__"), how many systems it has, its label. */
data class ScopeBrand(val key: String, val count: Int, val label: String)
