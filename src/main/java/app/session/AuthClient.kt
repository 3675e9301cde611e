package app.session

/**
 * Something that holds per-session data and drops it when the session ends.
 */
interface AuthClient {
    fun clear()
}

/** [AuthClient] as the session manager names it. */
typealias SessionScoped = AuthClient
