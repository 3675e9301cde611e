package app.billing.ui

/** One line of a claim card: a label and value [Row], or a [Note]. */
sealed interface ChitParams

/** The claim card lines under the name the card uses. */
typealias ClaimLine = ChitParams
