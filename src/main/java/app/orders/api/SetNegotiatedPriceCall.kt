/*
 * Sends the negotiated price for one order with a PUT to that order's path and returns the reply
 * as raw JSON for the caller to decode.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

suspend fun OrderApiClient.setNegotiatedPrice(orderId: String, request: SetNegotiatedPriceRequest): JsonObject =
    http.client
        .put("/api/v1/orders/$orderId/negotiated-price") {
            // Declaring JSON before setBody makes the request object go out serialized as JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        .body()
