/*
 * Sets one order's deadline with a PUT to its deadline path, sending the request as JSON and
 * returning the undecoded JSON reply.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.SetOrderDeadlineRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

suspend fun OrderApiClient.setOrderDeadline(orderId: String, request: SetOrderDeadlineRequest): JsonObject =
    http.client
        .put("/api/v1/orders/$orderId/deadline") {
            // The content type must be JSON for setBody to serialize the request object.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        .body()
