package app.session

/**
 * The session manager's access to the saved login.
 */
class SessionRepository(private val store: SessionStore) {
    fun loadSession(): SessionStore.ReadResult = store.load()

    fun saveSession(session: StoredSession) = store.write(session)

    fun clear() = store.clear()
}
