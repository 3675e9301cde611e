package app.settings

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnomex.mobile.core.session.AuthTokens
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A server on this machine for the view-model tests of the part: [routes] answers "METHOD /path" with a
 * status and a JSON body; every request is kept in [requests] with its body. Plain JVM: the session is
 * signed in only in memory (the store has no context, so the save fails and is dropped).
 */
class PartServer(private val routes: (method: String, path: String, query: String, body: String) -> Pair<Int, String>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val requests = CopyOnWriteArrayList<String>()

    init {
        Logger.setMinSeverity(Severity.Assert)
        server.createContext("/") { ex -> handle(ex) }
        server.start()
    }

    fun session(role: UserRole?, userId: String = "u1"): SessionManager {
        val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
        if (role != null) runBlocking {
            session.login(userId, AuthTokens("a", "r", "Bearer", 900), CurrentUser(userId, "$userId@example.com", null, null, role))
        }
        return session
    }

    fun http(session: SessionManager) = AuthedHttpClient(ApiConfig("http://127.0.0.1:${server.address.port}/"), session)

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val body = ex.requestBody.readBytes().decodeToString()
        requests += "${ex.requestMethod} ${ex.requestURI.path}" + (if (body.isNotEmpty()) " $body" else "")
        val (status, text) = routes(ex.requestMethod, ex.requestURI.path, ex.requestURI.query.orEmpty(), body)
        val bytes = text.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun error(status: Int, code: String? = null) =
            status to """{"statusCode":$status,"error":"E","message":"m"""" + (code?.let { ""","code":"$it"""" } ?: "") + "}"

        fun waitUntil(check: () -> Boolean) = runBlocking {
            withTimeout(20_000) { while (!check()) delay(20) }
        }
    }
}
