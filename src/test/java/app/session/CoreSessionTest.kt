/*
 * Drives the session lifecycle end to end through the app's Koin graph against StandInBackend:
 * sign-in through LoginViewModel, authorised API calls, the refresh and retry after a 401, the
 * outcomes of a failed refresh, restoring a saved login after a restart, and logout. Each @Before
 * takes SessionManager and AuthedHttpClient from the graph that exists once the application has
 * been created, and @After stops Koin so the next test's application builds a fresh graph. The
 * backend is one shared server, so each test that uses it resets it first. DeviceKeyStore is
 * installed once, before any app code asks for the AndroidKeyStore provider. restartApp swaps the
 * graph while device storage stays, which is how the restore tests work.
 */
package app.session

import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import api.result.ApiConfig
import api.result.AuthFailure
import api.result.AuthedHttpClient
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.runSuspendCatching
import app.di2.setupKoin
import app.legal2.LoginViewModel
import app.mapping2.UserRole
import app.network.RenameRequestService
import app.prefs.PreferenceStore
import app.settings.fetchTelegramStatus
import app.tenant.TenantCurrencyProvider
import app.theme.ThemeHolder
import app.ui3.ThemeMode
import backend.StandInBackend
import com.welnomex.mobile.android.WelnoMexApplication
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.auth.data.RegisterRequest
import com.welnomex.mobile.feature.auth.data.RegistrationLegalConsent
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.Kind
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.coroutineContext

/**
 * Login, authorised calls, refresh after a 401, the refresh's failure rules, restore and logout through the
 * app's own Koin graph, against the stand-in backend.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreSessionTest {

    private lateinit var session: SessionManager
    /**
     * Reassigned by restartApp so that it always belongs to the current graph.
     */
    private lateinit var http: AuthedHttpClient
    private val backend get() = StandInBackend.shared
    private val store get() = backend.store
    /**
     * Resolved from whichever graph is current on each access, so after restartApp it comes from
     * the new graph.
     */
    private val remote: RemoteApi get() = GlobalContext.get().get()

    @Before
    fun start() {
        // Makes sure the application exists; GlobalContext.get() below throws if Koin has not been
        // started by then.
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        val koin = GlobalContext.get()
        session = koin.get()
        http = koin.get()
    }

    /**
     * Stopping Koin here lets the next test's application start a new graph; for tests that
     * restarted, this stops the graph that restartApp built.
     */
    @After
    fun stop() = stopKoin()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reset once for the class; the server keeps its state between tests, so tests that
            // sign in reset it again.
            StandInBackend.shared.reset()
            // Must run before any app code asks for AndroidKeyStore. Repeated calls add the
            // provider only once per JVM.
            DeviceKeyStore.install()
        }
    }

    /** Signs in the way the login screen does: its view model over the app's auth client and session. */
    private suspend fun signIn(): LoginViewModel {
        val koin = GlobalContext.get()
        // The view model runs on the caller's coroutine context, so the job that submit starts
        // runs inside the test's runBlocking and can be joined.
        val vm = LoginViewModel(koin.get(), koin.get(), koin.get<ApiConfig>().baseUrl, CoroutineScope(coroutineContext))
        vm.onEmailChange("owner@example.com")
        vm.onPasswordChange("secret")
        // The !! assumes that submit starts a job for these credentials; joining waits until the
        // sign-in has updated the session.
        vm.submit()!!.join()
        return vm
    }

    /** The app's process starts again: a new Koin graph over the same device storage. */
    private fun restartApp(): SessionManager {
        // Dropping and rebuilding the graph discards every in-memory singleton, while
        // SharedPreferences and the keys in DeviceKeyStore stay, as they would across a process
        // restart.
        stopKoin()
        startKoin { setupKoin(ApiConfig.production) }
        http = GlobalContext.get().get()
        return GlobalContext.get().get()
    }

    /**
     * Returns the refresh token stored for the session generation named by requestAttribute, or
     * null when none is saved. The tests compare it before and after a refresh.
     */
    private fun refreshToken() = runBlocking { session.getSessionByGeneration(session.requestAttribute)?.refreshToken }

    @Test
    fun loginAuthorisesCallsRefreshesAfter401AndLogsOut() = runBlocking {
        backend.reset()
        // Confirms that the graph points at the local backend's port, so every later call reaches
        // StandInBackend.
        assertEquals("http://127.0.0.1:${backend.port}/", GlobalContext.get().get<ApiConfig>().baseUrl)
        signIn()
        assertEquals(SessionOutcome.Auth(true), session.state.value)
        assertEquals(UserRole.COMPANY_OWNER, session.currentUser.value?.role)
        // The client reads an answer into a class that holds only some of its fields (users/me as TelegramMe).
        assertEquals(false, GlobalContext.get().get<RenameRequestService>().fetchTelegramStatus())

        // The bearer token goes with every call of the app's API clients.
        val currency = GlobalContext.get().get<TenantCurrencyProvider>().current()
        assertNotEquals(CurrencyMeta.Unknown, currency)
        // Saved now so that the refresh below can be detected as a changed refresh token.
        val before = refreshToken()

        // The access token runs out: the 401 is answered by a refresh and the call retried.
        store.expireAccessTokens()
        // runSuspendCatching returns Success or FailedResult instead of throwing, so the tests can
        // inspect both outcomes.
        val plan = runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() }
        assertEquals("TRIAL", (plan as Success).value.planCode)
        // The refresh rotates the refresh token. An unchanged value would mean the retry succeeded
        // without any refresh.
        assertNotEquals(before, refreshToken())

        // logout receives the remote API, and the store check below shows that the server's
        // sessions were ended too.
        session.logout(remote)
        assertEquals(SignedOut(null, null), session.state.value)
        assertEquals(null, session.currentUser.value)
        assertTrue(store.sessions.all { it.state != "ACTIVE" })
        // Signed out: no token goes out, and the 401 stays a failure.
        val after = runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() }
        // With no saved session there is nothing to refresh with, so the call ends as AuthFailure.
        assertEquals(AuthFailure, (after as FailedResult).failure)
    }

    @Test
    fun loginHeldByAnotherDeviceIsTakenOver() = runBlocking {
        backend.reset()
        // Another device holds the owner's login: the server answers 409 and the forced login takes over.
        store.openSession(store.owner)
        val vm = signIn()
        assertEquals(null, vm.uiState.value.error)
        // The form is not left busy, so after a sign-out it can send again.
        assertTrue(vm.uiState.value.canSubmit)
        assertTrue(session.state.value is SessionOutcome.Auth)
        // The store then holds exactly two sessions: the earlier one superseded, and this device's
        // active.
        assertEquals(listOf("SUPERSEDED", "ACTIVE"), store.sessions.map { it.state })
    }

    @Test
    fun refreshRefusedAsSupersededSignsOutWithNotice() = runBlocking {
        backend.reset()
        signIn()
        // A forced login on another device supersedes this session.
        store.openSession(store.owner)
        // This device's session was opened first, so marking the first entry refuses its next
        // refresh.
        store.sessions.first().state = "SUPERSEDED"
        val result = runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() }
        assertEquals(AuthFailure, (result as FailedResult).failure)
        // The refusal ends the login, with CONCURRENT_LOGIN as the notice.
        assertEquals(SignedOut(DeletionEvent.CONCURRENT_LOGIN, null), session.state.value)
    }

    @Test
    fun refreshRaceOrServerErrorKeepsTheLoginAndA403EndsIt() = runBlocking {
        backend.reset()
        signIn()
        // Each pair is a refresh failure that must keep the login: a 401 carrying
        // REFRESH_RACE_RETRY, and a 503.
        for ((status, code) in listOf(401 to "REFRESH_RACE_RETRY", 503 to "UNAVAILABLE")) {
            store.expireAccessTokens()
            // failNext makes only the next refresh request fail, with this status and code.
            store.failNext("POST", "/api/v1/auth/refresh", status, code)
            val result = runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() }
            // The API call still fails because its retry had no new token, but the state checked
            // next stays Auth.
            assertEquals(AuthFailure, (result as FailedResult).failure)
            assertTrue(session.state.value is SessionOutcome.Auth)
        }
        store.expireAccessTokens()
        // A 403 from refresh ends the login. Its notice is null, unlike the superseded case.
        store.failNext("POST", "/api/v1/auth/refresh", 403, "USER_DEACTIVATED")
        // Only the state afterwards is checked, not the result.
        runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() }
        assertEquals(SignedOut(null, null), session.state.value)
    }

    @Test
    fun serverErrorBodyBecomesServerFailure() = runBlocking {
        backend.reset()
        val result = runSuspendCatching {
            // Sent through the app's HTTP client with no sign-in, so its error-body mapping is
            // exercised on an open endpoint.
            http.client.post("/api/v1/auth/register") {
                contentType(ContentType.Application.Json)
                // A one-character company name is outside 2–100, so the backend rejects the
                // request and names companyName.
                setBody(RegisterRequest("X", "new@example.com", "Secret123", legalConsent = RegistrationLegalConsent(true, "2025-01")))
            }.body<String>()
        }
        // The JSON error body is mapped onto ServerFailure's status code, code, invalid-field list
        // and message.
        val failure = (result as FailedResult).failure as ServerFailure
        assertEquals(400, failure.statusCode)
        assertEquals("VALIDATION_ERROR", failure.code)
        assertEquals(listOf("companyName"), failure.invalidFields)
        assertEquals("Название компании 2–100 знаков", failure.message)
    }

    @Test
    fun savedLoginIsRestoredAtTheNextStart() = runBlocking {
        backend.reset()
        signIn()
        assertEquals(SessionOutcome.Auth(true), session.state.value)
        val next = restartApp()
        // A new manager stays Loading until restoreSession is called.
        assertEquals(SessionOutcome.Loading, next.state.value)
        next.restoreSession(remote)
        assertEquals(SessionOutcome.Auth(true), next.state.value)
        // The user comes back in the new graph, not from the old manager.
        assertEquals("owner@example.com", next.currentUser.value?.email)
        // The renewed tokens go with the next call.
        assertTrue(runSuspendCatching { GlobalContext.get().get<ApiClient>().planEntitlements() } is Success)
    }

    @Test
    fun restoreWithoutNetworkKeepsTheLoginAndAnUnreadableOneIsDropped() = runBlocking {
        backend.reset()
        signIn()
        var next = restartApp()
        // Only the first refresh of this restore fails.
        store.failNext("POST", "/api/v1/auth/refresh", 503, "UNAVAILABLE")
        next.restore(remote)
        // A server that cannot be reached leaves the state Idle rather than signed out, so the
        // saved login is kept for a retry.
        assertEquals(SessionOutcome.Idle, next.state.value)
        // The retry after the server is back signs in.
        next.restore(remote)
        assertTrue(next.state.value is SessionOutcome.Auth)

        // Preferences come from the current graph's SessionStore. The same file survives
        // restartApp.
        val prefs = GlobalContext.get().get<SessionStore>().prefs()
        // Overwrites the saved session with a string that cannot be read back as one. commit
        // writes at once, so the restart below sees it.
        prefs.edit().putString(SessionStore.BLOB_KEY, "bm90IGEgc2Vzc2lvbg==").commit()
        next = restartApp()
        next.restore(remote)
        // A saved login that cannot be read signs out with SAVED_TOKEN_DEAD.
        assertEquals(SignedOut(DeletionEvent.SAVED_TOKEN_DEAD, null), next.state.value)
        // The unreadable value is also removed from preferences.
        assertEquals(null, prefs.getString(SessionStore.BLOB_KEY, null))
    }

    @Test
    fun theStoredThemeChoiceIsReadAtTheNextStart() {
        val koin = GlobalContext.get()
        // SYSTEM is what the holder reports when nothing is stored.
        assertEquals(ThemeMode.SYSTEM, koin.get<ThemeHolder>().theme.value)
        // Written directly under ThemeHolder's key, bypassing the holder, so only the read at the
        // next start can bring DARK back.
        koin.get<PreferenceStore>().putString(ThemeHolder.THEME_KEY, ThemeMode.DARK.key)
        restartApp()
        assertEquals(ThemeMode.DARK, GlobalContext.get().get<ThemeHolder>().theme.value)
    }

    @Test
    fun everySingleOfTheAppGraphResolves() {
        val koin = GlobalContext.get()
        // Collects the singleton definitions from the registry's instance factories. distinct is
        // needed because several keys can share one definition.
        val singles = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.kind == Kind.Singleton }.distinct()
        // A lower bound, so that an empty registry cannot pass the loop below without checking
        // anything.
        assertTrue(singles.size > 20)
        // Resolving each definition by its primary type and qualifier creates it, so any missing
        // dependency fails the test.
        for (definition in singles) koin.get<Any>(definition.primaryType, definition.qualifier)
        // Everything bound as AuthClient is dropped at sign-out.
        assertTrue(koin.getAll<AuthClient>().any { it is AuthedHttpClient })
    }
}
