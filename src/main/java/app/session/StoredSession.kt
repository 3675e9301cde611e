package app.session

/**
 * The login kept on the device: whose it is and the refresh token that renews it.
 */
data class StoredSession(val userId: String, val refreshToken: String) {
    // The refresh token is masked so it never ends up in logs.
    override fun toString(): String = "StoredSession(userId=$userId, refreshToken=***)"
}
