package app.navigation3

import kotlinx.coroutines.CoroutineScope
import app.legal.AuthApiClient
import app.session.SessionManager

/** Restores the session (kind 0) or signs out (any other kind). */
class CoroutineAction(
    private val session: SessionManager,
    private val remote: AuthApiClient,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0 logs out, with no reason (null) as the second argument.
        when (kind) {
            0 -> session.restore(remote)
            else -> session.logout(remote, null)
        }
    }
}
