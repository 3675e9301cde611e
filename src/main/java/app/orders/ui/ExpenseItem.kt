package app.orders.ui

/**
 * Stage of the internal-expenses card: [Closed], a row being edited, a move being previewed or
 * confirmed.
 */
sealed interface ExpenseItem

/** The same stage, as the move preview names it. */
typealias SaveState = ExpenseItem

/** Nothing open. */
data object Closed : ExpenseItem
