package app.lanvitix

/** An amount, kept as the text that was typed. */
data class Amount(val text: String) : ValueOutcome
