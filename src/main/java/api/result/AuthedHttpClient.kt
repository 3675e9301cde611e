/*
 * Wraps a Ktor client built on the platform engine with ClientConfigurer, and provides JSON
 * posting, binary downloads and token clearing for AuthClient. Both download methods call exclude,
 * which stops ContentNegotiation from adding JSON to the Accept header. The request then asks only
 * for the caller's type, and the body is read as raw bytes. downloadFile also reads the
 * Content-Disposition header through parseFileName. That function tries filename* first, then a
 * quoted filename, then a bare one.
 */
package api.result

import app.session.AuthClient
import app.session.SessionManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.contentType
import io.ktor.client.plugins.auth.clearAuthTokens
import io.ktor.client.plugins.contentnegotiation.exclude
import io.ktor.client.request.accept
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.decodeURLPart

/**
 * HTTP-клиент API с bearer-авторизацией: бинарные загрузки и сброс токенов в [clear].
 */
class AuthedHttpClient(
    config: ApiConfig,
    session: SessionManager,
) : AuthClient {
    /**
     * ClientConfigurer sets expectSuccess, so any non-2xx reply makes these calls throw instead of
     * returning a body.
     */
    val client: HttpClient = createPlatformHttpClient(ClientConfigurer(config, session))

    /** POSTs [requestBody] as JSON to [path]; the reply body is read and dropped. */
    suspend inline fun <reified T : Any> postEmpty(path: String, requestBody: T) {
        client.post(path) {
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }.bodyAsText()
    }

    /** Бинарное скачивание (под Accept запроса), JSON-контракты — мимо. */
    suspend fun downloadBytes(url: String, accept: ContentType): ByteArray =
        client.prepareGet { url(url); accept(accept); exclude(ContentType.Application.Json) }.execute().body()

    /** Скачивание вместе с именем файла из Content-Disposition. */
    suspend fun downloadFile(url: String, accept: ContentType): FileContent {
        val response = client.prepareGet { url(url); accept(accept); exclude(ContentType.Application.Json) }.execute()
        val bytes = response.body<ByteArray>()
        return FileContent(response.headers[HttpHeaders.ContentDisposition]?.parseFileName(), bytes)
    }

    /**
     * Drops the tokens cached by the Auth plugin, so the next request loads them from the session
     * again.
     */
    override fun clear() = client.clearAuthTokens()
}

/** RFC 6266 / RFC 5987: filename* (UTF-8 в percent-форме) → filename="…" → filename=токен. */
private fun String.parseFileName(): String? {
    if (isBlank()) return null
    findGroup(ContentDispositionPatterns.PATTERN_FILENAME_STAR)?.let { encoded ->
        val parts = encoded.trim().split('\'', limit = 3)
        // Charsets other than UTF-8 are not decoded and fall through to the plain forms.
        if (parts.size == 3 && parts[0].equals("UTF-8", ignoreCase = true)) {
            // Any decoding failure becomes null, so the quoted and bare forms are still tried.
            val decoded = runCatching { parts[2].decodeURLPart() }.getOrNull()
            if (!decoded.isNullOrBlank()) return decoded
        }
    }
    // The quoted form wins over the bare one, and only the bare value is trimmed.
    val plain = findGroup(ContentDispositionPatterns.PATTERN_FILENAME_QUOTED)
        ?: findGroup(ContentDispositionPatterns.PATTERN_FILENAME_BARE)?.trim()
    return plain?.ifBlank { null }
}

/**
 * Returns the first capture group of the first match, or null when nothing matches.
 */
private fun String.findGroup(pattern: Regex): String? =
    pattern.find(this)?.groupValues?.get(1)
