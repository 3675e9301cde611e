package app.session

import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import api.result.AuthFailure
import api.result.AuthedHttpClient
import app.di2.setupKoin
import app.prefs.PreferenceStore
import app.theme.ThemeHolder
import app.ui3.ThemeMode
import org.koin.core.context.startKoin
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.runSuspendCatching
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnomex.mobile.android.WelnoMexApplication
import com.welnomex.mobile.core.session.MeResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import app.legal2.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Login, authorised calls, refresh after a 401 and logout through the app's own Koin graph. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreSessionTest {

    private lateinit var session: SessionManager
    private lateinit var http: AuthedHttpClient

    @Before
    fun start() {
        Server.reset()
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        val koin = GlobalContext.get()
        session = koin.get()
        http = koin.get()
    }

    @After
    fun stop() = stopKoin()

    companion object {
        // The base URL is read once, when the Application first makes ApiConfig.production.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            Server.port
            DeviceKeyStore.install()
        }
    }

    /** Signs in the way the login screen does: its view model over the app's auth client and session. */
    private suspend fun signIn(): LoginViewModel {
        val koin = GlobalContext.get()
        val vm = LoginViewModel(koin.get(), koin.get(), koin.get<ApiConfig>().baseUrl, CoroutineScope(coroutineContext))
        vm.onEmailChange("owner@example.com")
        vm.onPasswordChange("secret")
        vm.submit()!!.join()
        return vm
    }

    private val remote: RemoteApi get() = GlobalContext.get().get()

    @Test
    fun loginAuthorisesCallsRefreshesAfter401AndLogsOut() = runBlocking {
        assertEquals("http://127.0.0.1:${Server.port}/", GlobalContext.get().get<ApiConfig>().baseUrl)
        signIn()
        assertTrue(session.state.value is SessionOutcome.Auth)
        assertEquals(app.mapping2.UserRole.COMPANY_OWNER, session.currentUser.value?.role)

        // The bearer token goes with every call.
        val me = runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
        assertEquals("u1", (me as Success).value.id)

        // The server drops the access token: the 401 is answered by a refresh and the call retried.
        Server.expireAccess()
        val again = runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
        assertTrue(again is Success)
        assertEquals(1, Server.refreshes)
        assertEquals(Server.refresh, session.getSessionByGeneration(session.requestAttribute)?.refreshToken)

        session.logout(remote)
        assertEquals(listOf(Server.refresh), Server.loggedOut)
        assertEquals(SignedOut(null, null), session.state.value)
        assertEquals(null, session.currentUser.value)
        // Signed out: no token goes out, and the 401 stays a failure.
        val after = runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
        assertEquals(AuthFailure, (after as FailedResult).failure)
    }

    @Test
    fun loginHeldByAnotherDeviceIsTakenOver() = runBlocking {
        Server.sessionHeldElsewhere = true
        val vm = signIn()
        assertEquals(null, vm.uiState.value.error)
        assertTrue(session.state.value is SessionOutcome.Auth)
        assertEquals(listOf(false, true), Server.logins)
    }

    @Test
    fun refreshRefusedAsSupersededSignsOutWithNotice() = runBlocking {
        signIn()
        Server.expireAccess()
        Server.refreshAnswer = 401 to "SESSION_SUPERSEDED"
        val result = runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
        assertEquals(AuthFailure, (result as FailedResult).failure)
        assertEquals(SignedOut(DeletionEvent.CONCURRENT_LOGIN, null), session.state.value)
    }

    @Test
    fun refreshRaceOrServerErrorKeepsTheLogin() = runBlocking {
        signIn()
        for (answer in listOf(401 to "REFRESH_RACE_RETRY", 503 to "UNAVAILABLE")) {
            Server.expireAccess()
            Server.refreshAnswer = answer
            val result = runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
            assertEquals(AuthFailure, (result as FailedResult).failure)
            assertTrue(session.state.value is SessionOutcome.Auth)
        }
        // A 403 on refresh ends the session without a notice.
        Server.expireAccess()
        Server.refreshAnswer = 403 to "FORBIDDEN"
        runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() }
        assertEquals(SignedOut(null, null), session.state.value)
    }

    /** The app's process starts again: a new Koin graph over the same device storage. */
    private fun restartApp(): SessionManager {
        stopKoin()
        startKoin { setupKoin(ApiConfig.production) }
        http = GlobalContext.get().get()
        return GlobalContext.get().get()
    }

    @Test
    fun savedLoginIsRestoredAtTheNextStart() = runBlocking {
        signIn()
        assertEquals(SessionOutcome.Auth(true), session.state.value)
        val next = restartApp()
        assertEquals(SessionOutcome.Loading, next.state.value)
        next.restoreSession(remote)
        assertEquals(SessionOutcome.Auth(true), next.state.value)
        assertEquals("owner@example.com", next.currentUser.value?.email)
        assertEquals(1, Server.refreshes)
        // The renewed tokens go with the next call.
        assertTrue(runSuspendCatching { http.client.get("/api/v1/users/me").body<MeResponse>() } is Success)
    }

    @Test
    fun restoreWithoutNetworkKeepsTheLoginAndAnUnreadableOneIsDropped() = runBlocking {
        signIn()
        var next = restartApp()
        Server.refreshAnswer = 503 to "UNAVAILABLE"
        next.restore(remote)
        assertEquals(SessionOutcome.Idle, next.state.value)
        // The retry after the network is back signs in.
        Server.refreshAnswer = null
        next.restore(remote)
        assertTrue(next.state.value is SessionOutcome.Auth)

        val prefs = GlobalContext.get().get<SessionStore>().prefs()
        prefs.edit().putString(SessionStore.BLOB_KEY, "bm90IGEgc2Vzc2lvbg==").commit()
        next = restartApp()
        next.restore(remote)
        assertEquals(SignedOut(DeletionEvent.SAVED_TOKEN_DEAD, null), next.state.value)
        assertEquals(null, prefs.getString(SessionStore.BLOB_KEY, null))
    }

    @Test
    fun theStoredThemeChoiceIsReadAtTheNextStart() {
        val koin = GlobalContext.get()
        assertEquals(ThemeMode.SYSTEM, koin.get<ThemeHolder>().theme.value)
        koin.get<PreferenceStore>().putString(ThemeHolder.THEME_KEY, ThemeMode.DARK.key)
        restartApp()
        assertEquals(ThemeMode.DARK, GlobalContext.get().get<ThemeHolder>().theme.value)
    }

    @Test
    fun everySingleOfTheAppGraphResolves() {
        val koin = GlobalContext.get()
        val singles = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.kind == Kind.Singleton }.distinct()
        assertTrue(singles.size > 20)
        for (definition in singles) koin.get<Any>(definition.primaryType, definition.qualifier)
        // Everything bound as AuthClient is dropped at sign-out.
        assertTrue(koin.getAll<AuthClient>().any { it is AuthedHttpClient })
    }

    @Test
    fun serverErrorBodyBecomesServerFailure() = runBlocking {
        signIn()
        val result = runSuspendCatching { http.client.get("/api/v1/broken").body<MeResponse>() }
        val failure = (result as FailedResult).failure as ServerFailure
        assertEquals(422, failure.statusCode)
        assertEquals("CALCULATION_LOCKED", failure.code)
        assertEquals(listOf("email"), failure.invalidFields)
        assertEquals(mapOf("retryAfterSeconds" to 30), failure.detailNumbers)
    }

    /** A small auth server on this machine: one account, tokens issued, checked and rotated. */
    private object Server {
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val port: Int get() = server.address.port
        @Volatile var access = ""
        @Volatile var refresh = ""
        @Volatile var refreshes = 0
        @Volatile var refreshAnswer: Pair<Int, String>? = null
        @Volatile var sessionHeldElsewhere = false
        val loggedOut = mutableListOf<String>()
        val logins = mutableListOf<Boolean>()
        private var counter = 0

        init {
            server.createContext("/") { ex -> handle(ex) }
            server.start()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        }

        fun reset() {
            access = ""; refresh = ""; refreshes = 0; refreshAnswer = null; loggedOut.clear()
            sessionHeldElsewhere = false; logins.clear()
        }

        fun expireAccess() { access = "expired-${++counter}" }

        private fun issue(): String {
            counter++
            access = "a$counter"; refresh = "r$counter"
            return """{"accessToken":"$access","refreshToken":"$refresh","tokenType":"Bearer","expiresIn":900}"""
        }

        private fun error(status: Int, code: String, details: String = "null") =
            status to """{"statusCode":$status,"error":"E","message":"m","code":"$code","details":$details}"""

        private fun handle(ex: HttpExchange) {
            val body = ex.requestBody.readBytes().decodeToString()
            val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val (status, text) = when (ex.requestURI.path) {
                "/api/v1/auth/login" -> {
                    val force = ex.requestURI.query.orEmpty().contains("force=true")
                    logins += force
                    if (sessionHeldElsewhere && !force) error(409, "SESSION_ACTIVE") else 200 to issue()
                }
                "/api/v1/auth/refresh" -> refreshAnswer?.let { error(it.first, it.second) } ?: run {
                    if (!body.contains("\"refreshToken\":\"$refresh\"")) error(401, "INVALID_REFRESH")
                    else { refreshes++; 200 to issue() }
                }
                "/api/v1/auth/logout" -> { loggedOut += Regex("\"refreshToken\":\"([^\"]+)\"").find(body)!!.groupValues[1]; 204 to "" }
                "/api/v1/users/me" -> if (bearer == access && access.isNotEmpty())
                    200 to """{"id":"u1","email":"owner@example.com","role":"COMPANY_OWNER"}"""
                else error(401, "UNAUTHORIZED")
                else -> error(422, "CALCULATION_LOCKED", """{"fields":[{"field":"email"}],"retryAfterSeconds":30}""")
            }
            val bytes = text.encodeToByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }
}
