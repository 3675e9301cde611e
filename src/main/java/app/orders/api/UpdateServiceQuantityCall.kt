/*
 * Posts a new quantity for one service of one order and returns the raw JSON reply for
 * OrderApiClient.updateServiceQuantity to decode.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.UpdateServiceQuantityRequest
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

public class UpdateServiceQuantityCall(
    private val ordersApi: OrderApiClient,
    private val orderId: String,
    private val serviceId: Int,
    private val request: UpdateServiceQuantityRequest,
) {
    public suspend operator fun invoke(): JsonObject {
        val authedHttp = this.ordersApi.http
        val client = authedHttp.client
        return HttpStatement(
            builder = HttpRequestBuilder().apply {
                // This call uses POST, while the date call beside it uses PATCH.
                method = HttpMethod.Companion.Post
                // The Int serviceId is written into the path as decimal text, so 12 gives
                // services/12/quantity.
                url("/api/v1/orders/$orderId/services/$serviceId/quantity")
                contentType(ContentType.Application.Json)
                setBody(request)
            },
            client = client,
        ).execute().call.body()
    }
}
