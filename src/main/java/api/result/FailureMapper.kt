/*
 * Turns an error thrown by an HTTP call into a Failure: cancellation is rethrown, errors without a
 * response become NetworkFailure, a 401 becomes AuthFailure, and any other status becomes
 * ServerFailure built from the decoded error body.
 */
package api.result

import co.touchlab.kermit.Logger
import com.welnomex.mobile.core.network.ApiErrorResponse
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

object FailureMapper {

    private val log = Logger.withTag("ApiFailure")
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun mapToFailure(throwable: Throwable): Failure {
        // Rethrown so coroutine cancellation still propagates instead of being reported as a
        // failure.
        if (throwable is CancellationException) throw throwable
        if (throwable !is ResponseException) {
            log.w { "Запрос не дошёл до сервера (${throwable::class.simpleName})" }
            return NetworkFailure
        }
        // A body that can't be read becomes an empty string instead of an error.
        val rawBody = try {
            throwable.response.bodyAsText()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            ""
        }
        val status = throwable.response.status.value
        if (status == 401) return AuthFailure
        // If decoding fails, the message falls back to the body's first 200 characters and every
        // detail is empty, so a 502 HTML page gives code null.
        val payload = runCatching {
            json.decodeFromString(ApiErrorResponse.serializer(), rawBody)
        }.getOrNull()
        return ServerFailure(
            statusCode = status,
            code = payload?.code,
            message = payload?.message ?: rawBody.take(200),
            invalidFields = payload?.getFields() ?: emptyList(),
            detailCodes = payload?.getErrorCodes() ?: emptyList(),
            detailNumbers = payload?.getIntDetails() ?: emptyMap(),
            detailLongs = payload?.getLongDetails() ?: emptyMap(),
            detailStrings = payload?.getStringDetails() ?: emptyMap(),
            detailWarnings = payload?.getWarnings() ?: emptyList(),
        )
    }
}
