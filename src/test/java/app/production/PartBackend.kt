package app.production

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import backend.StandInBackend
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.welnomex.mobile.core.session.AuthTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * The stand-in backend for this part's view-model tests, started fresh ([reset]); a signed-in session
 * of one of its accounts (plain JVM: the session lives in memory only) and the app's HTTP client on it.
 */
object PartBackend {
    val backend: StandInBackend get() = StandInBackend.shared

    val scope = CoroutineScope(Dispatchers.Unconfined)

    fun reset() {
        Logger.setMinSeverity(Severity.Assert)
        backend.reset()
    }

    /** A session of [email] (the seeded owner, "manager@example.com" or "tech@example.com"). */
    fun session(email: String = "owner@example.com"): SessionManager {
        val store = backend.store
        val (user, tokens) = synchronized(store) {
            val user = store.userByEmail(email)!!
            val s = store.openSession(user)
            user to AuthTokens(s.access, s.refresh, "Bearer", 900)
        }
        val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
        runBlocking {
            session.login(user.id, tokens, CurrentUser(user.id, user.email, user.firstName, user.lastName, UserRole.valueOf(user.role)))
        }
        return session
    }

    fun http(session: SessionManager) = AuthedHttpClient(ApiConfig(backend.baseUrl), session)

    fun waitUntil(check: () -> Boolean) = runBlocking {
        withTimeout(15_000) { while (!check()) delay(20) }
    }
}
