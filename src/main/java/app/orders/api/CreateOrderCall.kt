/*
 * Posts a new order as JSON to the orders endpoint and returns the server's reply as a raw JSON
 * object, left undecoded for the caller.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

suspend fun OrderApiClient.createOrder(request: CreateOrderRequest): JsonObject =
    http.client
        .post("/api/v1/orders") {
            // The JSON content type is set before setBody so the request object is written to the
            // body as JSON.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        .body()
