package app.calculation2

import app.sliding.ErrorFocus

/**
 * An error message paired with a recovery (RETRY unless given) and an optional focus.
 */
data class CalcErrorAction(
    val text: String,
    val recovery: ErrorAction = ErrorAction.RETRY,
    /**
     * What to bring into view.
     */
    val goTo: ErrorFocus? = null,
)
