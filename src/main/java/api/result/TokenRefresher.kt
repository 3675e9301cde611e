/*
 * Refreshes bearer tokens after a 401. It finds the session by the generation stamped on the
 * failed request, posts that session's refresh token, and lets the session manager accept the new
 * tokens only if the user and refresh token are unchanged. A failed refresh may clear that
 * session, and null means the request is not retried with new tokens.
 */
package api.result

import app.session.SessionManager
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.RefreshRequest
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import java.util.concurrent.CancellationException

object TokenRefresher {

    suspend fun <T> runSuspendCatching(block: suspend () -> T): Outcome<T> = api.result.runSuspendCatching(block)

    val sessionEpochKey: AttributeKey<Long> = AttributeKey("welnomex.session.epoch")

    suspend fun refreshBearerTokens(params: RefreshTokensParams, sessionManager: SessionManager): BearerTokens? {
        // Requests without a stamped generation are never refreshed.
        val snapshotEpoch = params.response.call.request.attributes.getOrNull(sessionEpochKey)
            ?: return null

        val currentSession = sessionManager.getSessionByGeneration(snapshotEpoch)
            ?: return null

        // Taken from the original 401 response and passed to the failure handler.
        val superseded = RefreshErrors.isSessionSuperseded(params.response)

        // runCatching also catches cancellation, so onFailure rethrows it.
        runCatching {
            params.client.post("api/v1/auth/refresh") {
                // Keeps the auth plugin from treating this call's own 401 as another refresh.
                with(params) { markAsRefreshTokenRequest() }
                contentType(ContentType.Application.Json)
                setBody(RefreshRequest(currentSession.userId, currentSession.refreshToken))
            }.body<AuthTokens>()
        }.onSuccess {
            // False when the stored session changed meanwhile, and then the new tokens are not
            // used.
            val accepted = sessionManager.refreshTokens(
                expectedRefreshToken = currentSession.refreshToken,
                expectedUserId = currentSession.userId,
                newTokens = it,
            )
            return if (accepted) BearerTokens(it.accessToken, it.refreshToken) else null
        }.onFailure { error ->
            if (error is CancellationException) throw error
            val failureResult = RefreshErrors.handleRefreshFailure(
                e = error,
                label = "refresh",
                superseded = superseded,
            )
            if (failureResult != null) {
                // Clearing is scoped to the generation the failed request belonged to.
                sessionManager.clearAll(failureResult.reason, generation = snapshotEpoch)
            }
            return null
        }
        return null
    }
}
