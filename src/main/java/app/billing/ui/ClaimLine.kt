package app.billing.ui

/** One line of a claim card: a label and value [Row] ([Field]), or a [Note]. */
sealed interface ClaimLine {
    typealias Field = Row
    typealias Note = app.billing.ui.Note
}

/** The claim card lines under the name the rows and notes use. */
typealias ChitParams = ClaimLine
