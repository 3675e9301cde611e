/*
 * Sends a PATCH with a new date for one order and returns the raw JSON reply, which
 * OrderApiClient.updateOrderDate then decodes.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.UpdateOrderDateRequest
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

public class UpdateOrderDateCall(
    private val ordersApi: OrderApiClient,
    private val orderId: String,
    private val request: UpdateOrderDateRequest,
) {
    public suspend operator fun invoke(): JsonObject {
        val authedHttp = this.ordersApi.http
        val client = authedHttp.client
        // The statement is built by hand and run on the authenticated client. call.body converts
        // the response into the JsonObject return type, and any failure propagates to the caller.
        return HttpStatement(
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.Companion.Patch
                url("/api/v1/orders/$orderId/date")
                // Setting the JSON type before setBody lets the serializer encode request.
                contentType(ContentType.Application.Json)
                setBody(request)
            },
            client = client,
        ).execute().call.body()
    }
}
