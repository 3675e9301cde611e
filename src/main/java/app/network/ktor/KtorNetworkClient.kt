package app.network.ktor

import app.ui.NetworkRequest
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement

data class KtorNetworkClient(
    val httpClient: HttpClient,
) {

    /**
     * Streams a [NetworkRequest] via [httpClient] and invokes [block] while the
     * connection is still open, so the body can be consumed as a stream.
     */
    private suspend inline fun <T> execute(
        httpClient: HttpClient,
        request: NetworkRequest,
        crossinline block: suspend HttpResponse.() -> T,
    ): T {
        val requestBuilder = buildRequest(request)

        // The response is valid only inside this execute call, so block must read the body before
        // it returns.
        return HttpStatement(requestBuilder, httpClient).execute { httpResponse ->
            block(httpResponse)
        }
    }
}
