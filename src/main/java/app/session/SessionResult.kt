package app.session

/**
 * What an auth call made for the session gave: a value, the end of the session, or no answer ([Empty]).
 */
sealed interface SessionResult {
    /** The call succeeded with [value] (tokens or the current user). */
    data class Success(val value: Any) : SessionResult

    /** The server refused the session: it ends, with [reason] shown on the login screen. */
    data class Failure(val reason: DeletionEvent?) : SessionResult

    /** No usable answer (network, timeout, a server error): the login is kept. */
    data object Empty : SessionResult

    companion object {
        operator fun invoke(reason: DeletionEvent?): Failure = Failure(reason)
    }
}
