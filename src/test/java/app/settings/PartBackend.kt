package app.settings

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import backend.StandInBackend
import com.welnomex.mobile.core.session.AuthTokens
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * The part's tests against the stand-in backend: a fresh server, with the seeded account of [email] (the
 * owner by default; manager@example.com and tech@example.com are the others) signed in on [session], and
 * [http] the app's client to it.
 */
class PartBackend(email: String = "owner@example.com") {
    val backend: StandInBackend = StandInBackend.start()
    val user = backend.store.userByEmail(email)!!
    val tenant get() = user.tenant
    val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
    val http: AuthedHttpClient

    init {
        val opened = backend.store.openSession(user)
        runBlocking {
            session.login(
                user.id,
                AuthTokens(opened.access, opened.refresh, "Bearer", 900),
                CurrentUser(user.id, user.email, user.firstName, user.lastName, UserRole.valueOf(user.role)),
            )
        }
        http = AuthedHttpClient(ApiConfig(backend.baseUrl), session)
    }

    /** Another account of the same company signed in on its own session and client. */
    fun other(email: String): Pair<SessionManager, AuthedHttpClient> {
        val other = backend.store.userByEmail(email)!!
        val opened = backend.store.openSession(other)
        val otherSession = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
        runBlocking {
            otherSession.login(
                other.id,
                AuthTokens(opened.access, opened.refresh, "Bearer", 900),
                CurrentUser(other.id, other.email, other.firstName, other.lastName, UserRole.valueOf(other.role)),
            )
        }
        return otherSession to AuthedHttpClient(ApiConfig(backend.baseUrl), otherSession)
    }

    fun stop() = backend.stop()

    companion object {
        /** Waits for [check]; generous, as the first request of a JVM loads the HTTP stack. */
        fun waitUntil(check: () -> Boolean) = runBlocking {
            withTimeout(20_000) { while (!check()) delay(20) }
        }
    }
}
