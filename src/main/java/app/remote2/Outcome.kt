package app.remote2

/** How a walk over documents ended: every one handled ([NoResult]) or [Stopped] at a failure. */
sealed interface Outcome

/** Every document was deleted or was already gone. */
data object NoResult : Outcome
