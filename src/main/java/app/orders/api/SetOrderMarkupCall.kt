/*
 * Updates one order's markup with a PUT to its markup path and returns the server's response as a
 * raw JSON object.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

suspend fun OrderApiClient.setOrderMarkup(orderId: String, request: SetOrderMarkupRequest): JsonObject =
    http.client
        .put("/api/v1/orders/$orderId/markup") {
            // The JSON content type tells the client how to write the request object passed to
            // setBody.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        .body()
