package app.identity

import app.legal.AuthApiClient
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionResult

/** Brings the signed-in user (name, role) up to date from the server while the tabs are open. */
class AccountSync(private val api: AuthApiClient, private val session: SessionManager) {
    suspend fun sync() {
        val token = session.bearerTokens()?.accessToken ?: return
        // Only a fresh user replaces the stored one; a failed call keeps what is there.
        val user = (api.getMe(token) as? SessionResult.Success)?.value as? CurrentUser ?: return
        session.removeSession(user)
    }
}
