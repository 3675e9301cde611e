package app.orders.ui

/**
 * The newest totals version applied on the order card. The card and its payment ledger share one
 * mark, so a version applied through either orders the results of both.
 */
class TotalsVersionMark {
    var payload: Long? = null
}
