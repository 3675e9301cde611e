package app.network.ktor

import app.ui.HeaderMap
import app.ui.NetworkRequest
import app.ui.NetworkResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

/**
 * Builds a Ktor [HttpRequestBuilder] from a [NetworkRequest]: copies the URL,
 * parses the method, and forwards every header (preserving multi-value headers).
 */
suspend fun buildRequest(request: NetworkRequest): HttpRequestBuilder {
    return HttpRequestBuilder().apply {
        url.takeFrom(request.url)

        // Any method string is accepted; names that are not standard become a custom method rather
        // than failing.
        method = HttpMethod.parse(request.method)

        // appendAll keeps every value under one name, so repeated headers are forwarded without
        // collapsing to one.
        request.headers.map.forEach { (name, values) ->
            headers.appendAll(name, values)
        }
    }
}

/**
 * Maps a Ktor [HttpResponse] to a [NetworkResponse], lowercasing header names and
 * lazily wrapping the body in [KtorNetworkResponseBody] so it is streamed rather
 * than buffered.
 */
suspend fun mapResponse(response: HttpResponse): NetworkResponse {
    return NetworkResponse(
        statusCode = response.status.value,
        requestTimeMillis = response.requestTime.timestamp,
        responseTimeMillis = response.responseTime.timestamp,
        headers = HeaderMap(
            response.headers.entries().associate { (name, values) ->
                name.lowercase() to values.toList()
            }.toMap()
        ),
        body = KtorNetworkResponseBody(response.bodyAsChannel()),
        original = response,
    )
}
