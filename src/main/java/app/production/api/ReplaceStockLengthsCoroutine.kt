/*
 * Replaces an order's custom stock lengths with a JSON PUT on the shared authenticated client.
 */
package app.production.api

import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Unlike the other order calls, this is not wrapped in runSuspendCatching, so any exception from
 * the request or from reading the body reaches the caller.
 */
internal suspend fun ProductionApiClient.replaceStockLengths(orderId: String, request: ReplaceCustomStockLengthsRequest) {
    // The response text is read but not used.
    http.client.put("/api/v1/production/orders/$orderId/custom-stock-lengths") {
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body<String>()
}
