/*
 * Sends one HTTP request about a single order through the Ktor client owned by OrderApiClient and
 * decodes the response. The index picks both the HTTP method and the path, and also the type the
 * body is decoded into, so callers must cast the result to match.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryResponse
import com.welnomex.mobile.feature.orders.data.RecalculateOrderResponse
import com.welnomex.mobile.feature.orders.data.RecalculateServicesResponse
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import kotlinx.serialization.json.JsonObject

// Calls one of the order endpoints, picked by endpointIndex, and returns its decoded body.
class OrderEndpointCall(
    private val apiService: OrderApiClient,
    private val orderId: String,
    private val endpointIndex: Int,
) {
    /**
     * A custom getter, so apiService.http.client is read again on each call instead of being fixed
     * at construction.
     */
    private val client get() = apiService.http.client

    /**
     * Indices 0 to 8 each map to one endpoint; any other value, including negatives, falls through
     * to the status-history request.
     */
    suspend fun execute(): Any = when (endpointIndex) {
        // Calls that decode to a raw JsonObject leave reading its fields to the caller.
        0 -> client.post("/api/v1/orders/" + orderId + "/archive").body<JsonObject>()
        1 -> client.delete("/api/v1/orders/" + orderId + "/deadline").body<JsonObject>()
        2 -> client.delete("/api/v1/orders/" + orderId + "/markup").body<JsonObject>()
        3 -> client.delete("/api/v1/orders/" + orderId + "/negotiated-price").body<JsonObject>()
        // Plain GET of the order itself, with no path suffix.
        4 -> client.get("/api/v1/orders/" + orderId).body<JsonObject>()
        // For example, endpointIndex 5 with orderId "42" posts to /api/v1/orders/42/recalculate
        // and yields a RecalculateOrderResponse.
        5 -> client.post("/api/v1/orders/" + orderId + "/recalculate").body<RecalculateOrderResponse>()
        6 -> client.post("/api/v1/orders/" + orderId + "/services/recalculate").body<RecalculateServicesResponse>()
        7 -> client.get("/api/v1/orders/" + orderId + "/remnant-summary").body<RemnantSummaryResponse>()
        8 -> client.post("/api/v1/orders/" + orderId + "/restore").body<JsonObject>()
        else -> client.get("/api/v1/production/orders/" + orderId + "/status-history").body<OrderStatusHistoryResponse>()
    }
}
