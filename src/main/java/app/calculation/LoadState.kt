package app.calculation

/** Outcome of a card load that only reports a failure text ([FailedState]). */
sealed interface LoadState
