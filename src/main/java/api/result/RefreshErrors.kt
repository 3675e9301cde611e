/*
 * Classifies failed token refreshes by HTTP status and the server's error code, and decides
 * whether the stored login is wiped (a failure result) or kept (null). parseErrorResponse reads
 * the code from the JSON error body. isSessionSuperseded pairs a 401 status with
 * SESSION_SUPERSEDED. handleRefreshFailure combines the status, the code and the caller's
 * superseded flag, and logs every outcome.
 */
package api.result

import app.session.DeletionEvent
import app.session.SessionResult
import co.touchlab.kermit.Logger
import com.welnomex.mobile.core.network.ApiErrorResponse
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

internal object RefreshErrors {
    /**
     * Error bodies that carry extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val logger = Logger(Logger.config, "SessionRefresh")

    suspend fun parseErrorResponse(response: HttpResponse): String? =
        runCatching {
            json.decodeFromString(
                ApiErrorResponse.serializer(),
                response.bodyAsText(),
            ).code
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    suspend fun isSessionSuperseded(response: HttpResponse): Boolean {
        if (response.status.value != 401) return false
        return parseErrorResponse(response) == "SESSION_SUPERSEDED"
    }

    suspend fun handleRefreshFailure(
        e: Throwable,
        label: String,
        superseded: Boolean,
    ): SessionResult.Failure? {
        // Only a ResponseException carries a server reply; anything else, such as a network error,
        // keeps the login.
        val response = (e as? ResponseException)?.response
            ?: run {
                logger.w { "$label: ответа сервера нет (${e::class.simpleName}) — вход сохраняем" }
                return null
            }
        val status = response.status.value
        val code = parseErrorResponse(response)
        // For example, 401 with REFRESH_RACE_RETRY keeps the login, while 401 with an unknown
        // code, or any 403, wipes it with no reason. A 500 keeps it.
        val resolved: SessionResult.Failure? = when {
            status == 403 -> SessionResult(null)
            status != 401 -> null
            code == "REFRESH_RACE_RETRY" -> null
            code == "SESSION_SUPERSEDED" -> SessionResult(DeletionEvent.CONCURRENT_LOGIN)
            else -> SessionResult(null)
        }
        val result = resolved?.let {
            // The superseded flag only upgrades a reason-less failure to CONCURRENT_LOGIN; it
            // never turns a kept login into a wipe.
            if (superseded && it.reason == null) SessionResult(DeletionEvent.CONCURRENT_LOGIN) else it
        }
        // The code is cut to 64 characters in the log line.
        logger.w {
            "$label: status=$status code=${code?.take(64) ?: "-"} " +
                "superseded=$superseded ${if (result != null) "— вход стираем" else "— вход сохраняем"}"
        }
        return result
    }
}

/** [RefreshErrors.handleRefreshFailure] as the auth client calls it. */
suspend fun handleRefreshFailure(e: Throwable, label: String, superseded: Boolean): SessionResult.Failure? =
    RefreshErrors.handleRefreshFailure(e, label, superseded)
