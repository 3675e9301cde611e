package app.sliding

/** What an extras row shows instead of its value, per [UnitKind]; a kind without one is picked as usual. */
sealed interface SizeSpec

/** A row that can't be picked, with why. */
data class SizeText(val text: String) : SizeSpec
