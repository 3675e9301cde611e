package app.legal

import api.result.AuthedHttpClient
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.handleRefreshFailure
import api.result.runSuspendCatching
import app.session.CurrentUser
import app.session.KoinSecondaryType
import app.session.SessionResult
import app.session.StoredSession
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.core.session.RefreshRequest
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Клиент auth-API: восстановление сессии, refresh, logout.
 */
class AuthApiClient(private val http: AuthedHttpClient) : KoinSecondaryType {

    /** `GET /api/v1/users/me` — восстановление сессии по актуальному access токену. */
    override suspend fun getMe(accessToken: String): SessionResult =
        try {
            val response = http.client.get("/api/v1/users/me") {
                header(HttpHeaders.Authorization, "Bearer $accessToken")
            }.body<MeResponse>()
            SessionResult.Success(CurrentUser.fromResponse(response))
        } catch (c: CancellationException) {
            // Cancellation is rethrown before the generic catch so that a cancelled coroutine is
            // not turned into an empty session.
            throw c
        } catch (e: Exception) {
            // Any other error goes through handleRefreshFailure; when that yields null, the caller
            // gets SessionResult.Empty.
            handleRefreshFailure(e, "restore-me", false) ?: SessionResult.Empty
        }

    /** `POST /api/v1/auth/refresh` — обновление пары токенов. */
    override suspend fun refresh(stored: StoredSession): SessionResult =
        try {
            val tokens = http.client.post {
                method = HttpMethod.Post
                url("/api/v1/auth/refresh")
                // Запрос refresh не должен сам запускать повторный refresh
                attributes.put(AuthCircuitBreaker, Unit)
                contentType(ContentType.Application.Json)
                // The body carries both the user id and the refresh token from the stored session.
                setBody(RefreshRequest(userId = stored.userId, refreshToken = stored.refreshToken))
            }.body<AuthTokens>()
            SessionResult.Success(tokens)
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            // The error handling matches getMe, with a different tag, and falls back to
            // SessionResult.Empty.
            handleRefreshFailure(e, "restore", false) ?: SessionResult.Empty
        }

    /**
     * `POST /api/v1/auth/logout` — отзыв сессии на сервере.
     * Неудача только пишется в лог; возвращает `true`, если сервер подтвердил отзыв.
     */
    override suspend fun logout(token: String): Boolean {
        val logoutResult = runSuspendCatching {
            http.postEmpty(
                path = "/api/v1/auth/logout",
                requestBody = LogoutRequest(refreshToken = token),
            )
        }
        if (logoutResult is FailedResult) {
            // The log detail holds only the status and code, or the failure class name, and never
            // the token.
            val detail = when (val failure = logoutResult.failure) {
                is ServerFailure -> "status=${failure.statusCode} code=${failure.code ?: "-"}"
                else -> failure::class.simpleName ?: "unknown"
            }
            Source.warn { "logout: сервер не подтвердил отзыв ($detail)" }
        }
        // Any result other than Success gives false, including results that are not FailedResult.
        return logoutResult is Success
    }
}
