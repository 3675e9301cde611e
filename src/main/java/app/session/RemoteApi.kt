package app.session

/**
 * The auth server calls the session needs: current user, token refresh and logout.
 */
interface RemoteApi {
    /** `GET users/me` with [accessToken]: [SessionResult.Success] holds a [CurrentUser]. */
    suspend fun getMe(accessToken: String): SessionResult

    /** `POST auth/refresh` for [stored]: [SessionResult.Success] holds the new AuthTokens. */
    suspend fun refresh(stored: StoredSession): SessionResult

    /** `POST auth/logout`: true when the server confirmed it. */
    suspend fun logout(token: String): Boolean
}

/** [RemoteApi] under the name its implementation uses. */
typealias KoinSecondaryType = RemoteApi
