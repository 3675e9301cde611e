/*
 * Keeps the signed-in session in memory and publishes its status as a StateFlow. The session is an
 * access token plus a stored refresh-token session and the loaded user. Login and token refresh
 * write the tokens in memory and then persist them through the repository. Restore loads a session
 * from memory or storage, refreshes its tokens through the remote API and fetches the user before
 * reporting Auth. One mutex guards every state change, and a generation counter lets a clear tied
 * to an older generation do nothing. A second mutex runs restores one at a time, and the
 * validation steps act only while the state is Loading.
 */
package app.session

import co.touchlab.kermit.Logger
import com.welnomex.mobile.core.session.AuthTokens
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The scope lambda is called again on every clearAll, so it returns whatever components exist at
 * that moment.
 */
class SessionManager(
    private val store: SessionRepository,
    private val scope: () -> Iterable<SessionScoped>,
) {
    /**
     * Written only through updateState, which every caller reaches while holding the mutex.
     */
    private val stateFlow = MutableStateFlow<SessionOutcome>(SessionOutcome.Loading)
    val state: StateFlow<SessionOutcome> = stateFlow.asStateFlow()

    /**
     * Kept in step with stateFlow by updateState.
     */
    private val authorizedFlow = MutableStateFlow(false)

    private val lastSessionFlow = MutableStateFlow<CurrentUser?>(null)
    val lastSession: StateFlow<CurrentUser?> = lastSessionFlow.asStateFlow()

    /** [lastSession] under the name the screens read. */
    val currentUser: StateFlow<CurrentUser?> get() = lastSession

    /**
     * Volatile because bearerTokens and logout read these fields without taking the mutex.
     */
    @Volatile
    private var token: String? = null
    @Volatile
    private var currentSession: StoredSession? = null

    // Поколение сессии. Вход и очистка его повышают, а clearAll(...)
    // с устаревшим поколением ничего не делает.
    @Volatile
    private var generation: Long = 0L

    /** The generation a request is sent under; the token refresh acts only while it is current. */
    val requestAttribute: Long get() = generation

    /** The tokens the HTTP client sends: the current access token with its refresh token; null when signed out. */
    fun bearerTokens(): BearerTokens? {
        // Both fields must be set; a token without a session still gives null.
        val access = token ?: return null
        val session = currentSession ?: return null
        return BearerTokens(access, session.refreshToken)
    }

    private val mutex = Mutex()
    private val restoreMutex = Mutex()

    /**
     * Takes no lock itself: refreshTokens, login and validateSession call it while holding the
     * mutex. Memory is updated before the write, so if persisting fails the tokens stay usable for
     * this run and the result is false.
     */
    suspend fun saveTokens(login: String, tokens: AuthTokens): Boolean {
        val session = StoredSession(
            userId = login,
            refreshToken = tokens.refreshToken,
        )

        token = tokens.accessToken
        currentSession = session
        return persistSession(session)
    }

    suspend fun persistSession(session: StoredSession): Boolean {
        try {
            store.saveSession(session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.w { "save: вход не записан на устройство (${e::class.simpleName}: ${e.message})" }

            // Не записанная до конца сессия стирается из хранилища.
            try {
                // A failure to clear is ignored, since false is returned either way.
                store.clear()
            } catch (e2: CancellationException) {
                throw e2
            } catch (ignored: Exception) {
            }
            return false
        }
        return true
    }

    /**
     * Acts as a compare-and-set on the refresh token. If two refreshes both expect token A, the
     * first stores token B and the second sees B and returns false. It returns true even when
     * persisting failed; that result only reaches the Auth state's flag.
     */
    suspend fun refreshTokens(
        expectedRefreshToken: String,
        expectedUserId: String,
        newTokens: AuthTokens,
    ): Boolean = mutex.withLock {
        val currentSession = currentSession
        if (currentSession?.refreshToken != expectedRefreshToken) return false

        val saved = saveTokens(expectedUserId, newTokens)
        // Only an existing Auth state is updated, so a refresh never signs in from another state.
        if (stateFlow.value is SessionOutcome.Auth) {
            updateState(SessionOutcome.Auth(saved))
        }

        true
    }

    suspend fun getSessionByGeneration(gen: Long): StoredSession? = mutex.withLock {
        val session = currentSession
        // Gives null once a clear or a login has moved the generation on.
        if (generation != gen) null else session
    }

    /**
     * With a null generation it always clears. For example, if logout captured 3 and a login then
     * raised it to 4, clearAll(generation = 3) returns without touching anything.
     */
    suspend fun clearAll(event: DeletionEvent? = null, acknowledgement: DeletionAcceptance? = null, generation: Long? = null) {
        mutex.withLock {
            if (generation != null && this.generation != generation) return
            this.generation += 1
            token = null
            currentSession = null
            lastSessionFlow.value = null

            // A storage failure is logged, and memory and components are cleared anyway.
            try {
                store.clear()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e { "clear: хранилище не очистилось (${e::class.simpleName})" }
            }

            for (component in scope()) {
                component.clear()
            }

            updateState(SignedOut(event, acknowledgement))
        }
    }

    /**
     * Only moves the state to Idle, and only if the session still has this refresh token. Tokens
     * and storage are left in place.
     */
    suspend fun signOut(refreshToken: String) {
        mutex.withLock {
            val currentSessionSnapshot = currentSession
            if (currentSessionSnapshot?.refreshToken == refreshToken) {
                updateState(SessionOutcome.Idle)
            }
        }
    }

    /** [restore] under the name the start screen calls. */
    suspend fun restoreSession(client: RemoteApi) = restore(client)

    suspend fun restore(client: RemoteApi) {
        restoreMutex.withLock {
            val shouldRestore = mutex.withLock {
                val current = stateFlow.value
                val restorable = current == SessionOutcome.Loading || current == SessionOutcome.Idle || current == SessionOutcome.Checking
                if (restorable) {
                    // Resetting to Loading is what lets validateSession and
                    // notifyState act for this restore.
                    updateState(SessionOutcome.Loading)
                }
                restorable
            }
            if (!shouldRestore) return@withLock

            // Read without the mutex. A session already in memory is validated without reading
            // storage.
            val session = currentSession
            if (session == null) {
                when (val snapshot = store.loadSession()) {
                    is SessionStore.ReadResult.Missing -> notifyState(SignedOut(snapshot.reason, null))
                    is SessionStore.ReadResult.Unavailable -> {
                        logger.w { "restore: хранилище недоступно (${snapshot.reason}), вход не трогаем" }
                        // Checking counts as restorable, so a later restore can retry storage.
                        notifyState(SessionOutcome.Checking)
                    }
                    is SessionStore.ReadResult.Present -> validateSession(snapshot.session, client)
                }
            } else {
                validateSession(session, client)
            }
        }
    }

    suspend fun login(login: String, tokens: AuthTokens, user: CurrentUser?) {
        mutex.withLock {
            // Raised before saving, so a clear captured under the previous generation no longer
            // applies.
            generation += 1

            val saved = saveTokens(login, tokens)
            // A null user keeps the previous value.
            if (user != null) lastSessionFlow.value = user
            updateState(SessionOutcome.Auth(saved))
        }
    }

    suspend fun validateSession(
        session: StoredSession,
        client: RemoteApi,
    ) {
        val restoring = mutex.withLock {
            // Any state other than Loading means another path has settled the session, and
            // validation stops.
            val restoring = stateFlow.value == SessionOutcome.Loading
            if (restoring) {
                currentSession = session
            }
            restoring
        }
        if (!restoring) return

        // The network call runs outside the mutex, so other callers are not blocked while it
        // waits.
        val tokens = when (val refreshed = client.refresh(session)) {
            is SessionResult.Success -> refreshed.value as AuthTokens
            is SessionResult.Failure -> return clearAll(refreshed.reason)
            SessionResult.Empty -> return signOut(session.refreshToken)
        }

        // Сессию могли сменить, пока шло обновление токенов.
        val saved = mutex.withLock {
            if (currentSession?.refreshToken != session.refreshToken) {
                null
            } else {
                saveTokens(session.userId, tokens)
            }
        } ?: return

        // Uses the freshly obtained access token, not the one stored before the refresh.
        val user = when (val loaded = client.getMe(tokens.accessToken)) {
            is SessionResult.Success -> loaded.value as CurrentUser
            is SessionResult.Failure -> return clearAll(loaded.reason)
            SessionResult.Empty -> return signOut(tokens.refreshToken)
        }

        mutex.withLock {
            // The session is checked again against the new refresh token, because a clear or login
            // may have run during getMe.
            if (currentSession?.refreshToken == tokens.refreshToken) {
                lastSessionFlow.value = user
                updateState(SessionOutcome.Auth(saved))
            }
        }
    }

    suspend fun notifyState(state: SessionOutcome) = mutex.withLock {
        // Only a pending restore's Loading state can be replaced this way.
        if (stateFlow.value == SessionOutcome.Loading) {
            updateState(state)
        }
    }

    /**
     * Replaces the published user only while signed in and only when the ids match, and reports
     * whether it did.
     */
    suspend fun removeSession(user: CurrentUser): Boolean = mutex.withLock {
        if (stateFlow.value is SessionOutcome.Auth && lastSessionFlow.value?.id == user.id) {
            lastSessionFlow.value = user
            true
        } else {
            false
        }
    }

    suspend fun logout(client: RemoteApi, reason: DeletionEvent? = null) {
        // Captured before the network call, so a login that starts meanwhile is not cleared by
        // this logout.
        val logoutGeneration = generation
        try {
            val refreshToken = currentSession?.refreshToken
            if (refreshToken != null) {
                // A timeout or failure still reaches the finally block. The exception then leaves
                // logout after the clear has run.
                withTimeout(5_000L) {
                    client.logout(refreshToken)
                }
            }
        } finally {
            // NonCancellable lets the clear finish even when the caller was cancelled.
            withContext(NonCancellable) {
                clearAll(reason, generation = logoutGeneration)
            }
        }
    }

    private fun updateState(state: SessionOutcome) {
        stateFlow.value = state

        // Авторизован только в состоянии Auth.
        authorizedFlow.value = state is SessionOutcome.Auth
    }

    companion object {
        /**
         * Shared by all instances for the Session log tag.
         */
        private val logger = Logger.withTag("Session")
    }
}
