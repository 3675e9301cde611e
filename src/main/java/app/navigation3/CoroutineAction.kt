package app.navigation3

import kotlinx.coroutines.CoroutineScope
import session.RemoteApi
import app.session.SessionManager

/** Restores the session (kind 0) or signs out (any other kind). */
class CoroutineAction(
    private val session: SessionManager,
    private val remote: RemoteApi,
    private val kind: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 signs out, with null as the second argument.
        when (kind) {
            0 -> session.restore(remote)
            else -> session.signOut(remote, null)
        }
    }
}
