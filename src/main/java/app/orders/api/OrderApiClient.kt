/*
 * Gives callers one object for order requests over the authenticated HTTP client. Most calls go
 * through endpoint, which runs OrderEndpointCall with a fixed index and returns an untyped result
 * that each method casts or decodes. A few build their own call classes or use the client
 * directly. Only getOrder wraps its work in runRequest and returns an Outcome; every other method
 * lets failures escape as exceptions.
 */
package app.orders.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.TokenRefresher
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderMarkupResponse
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryResponse
import com.welnomex.mobile.feature.orders.data.RecalculateOrderResponse
import com.welnomex.mobile.feature.orders.data.RecalculateServicesResponse
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse
import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest
import com.welnomex.mobile.feature.orders.data.SetOrderDeadlineRequest
import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderDateRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
import com.welnomex.mobile.feature.orders.data.UpdateServiceQuantityRequest
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

public class OrderApiClient(
    public val http: AuthedHttpClient,
) {
    /**
     * Both helper fields are built on the same http instance as this client.
     */
    internal val customerApi = OrdersApi(this.http)

    internal val orderApi = OrderExpenseApi(this.http)

    /** Runs [block] and returns its value as an [Outcome], the failure mapped by TokenRefresher. */
    suspend fun <T> runRequest(block: suspend () -> T): Outcome<T> = TokenRefresher.runSuspendCatching(block)

    /**
     * Each public method passes its own fixed index. The Any result is cast by the caller, so a
     * type mismatch throws ClassCastException at that call site.
     */
    private suspend fun endpoint(orderId: String, index: Int): Any = OrderEndpointCall(this, orderId, index).execute()

    // The order endpoints by the names the view models call them.
    suspend fun getOrder(orderId: String): Outcome<OrderDetail> =
        runRequest { decodeOrderDetail { endpoint(orderId, 4) as JsonObject } }

    /**
     * These return the decoded order directly, so a failed request or cast reaches the caller as
     * an exception, unlike getOrder.
     */
    suspend fun archiveOrder(orderId: String): OrderDetail = (endpoint(orderId, 0) as JsonObject).decode()

    suspend fun unarchiveOrder(orderId: String): OrderDetail = (endpoint(orderId, 8) as JsonObject).decode()

    suspend fun clearDeadline(orderId: String): OrderDetail = (endpoint(orderId, 1) as JsonObject).decode()

    suspend fun clearMarkup(orderId: String): OrderMarkupResponse = parseOrderMarkup { endpoint(orderId, 2) as JsonObject }

    suspend fun clearNegotiatedPrice(orderId: String): OrderDetail = (endpoint(orderId, 3) as JsonObject).decode()

    /**
     * From here, endpoint results are cast straight to typed responses without decoding.
     */
    suspend fun recalculateOrder(orderId: String): RecalculateOrderResponse = endpoint(orderId, 5) as RecalculateOrderResponse

    suspend fun recalculateServices(orderId: String): RecalculateServicesResponse =
        endpoint(orderId, 6) as RecalculateServicesResponse

    suspend fun getRemnantSummary(orderId: String): RemnantSummaryResponse = endpoint(orderId, 7) as RemnantSummaryResponse

    suspend fun getStatusHistory(orderId: String): OrderStatusHistoryResponse =
        endpoint(orderId, 9) as OrderStatusHistoryResponse

    /**
     * The set methods delegate to setOrderDeadline, setOrderMarkup and setNegotiatedPrice, then
     * decode or parse what those return.
     */
    suspend fun setDeadline(orderId: String, request: SetOrderDeadlineRequest): OrderDetail =
        setOrderDeadline(orderId, request).decode()

    suspend fun setMarkup(orderId: String, request: SetOrderMarkupRequest): OrderMarkupResponse =
        parseOrderMarkup { setOrderMarkup(orderId, request) }

    suspend fun setNegotiated(orderId: String, request: SetNegotiatedPriceRequest): OrderDetail =
        setNegotiatedPrice(orderId, request).decode()

    /**
     * Date and service-quantity updates use their own call classes, which read the body as a
     * JsonObject before decode runs here.
     */
    suspend fun updateOrderDate(orderId: String, request: UpdateOrderDateRequest): OrderDetail =
        UpdateOrderDateCall(this, orderId, request)().decode()

    suspend fun updateServiceQuantity(orderId: String, serviceId: Int, request: UpdateServiceQuantityRequest): OrderDetail =
        UpdateServiceQuantityCall(this, orderId, serviceId, request)().decode()

    /** PATCH /api/v1/orders/{id}: address, note, phone and services. */
    suspend fun updateOrder(orderId: String, request: UpdateOrderRequest): OrderDetail =
        http.client.patch("/api/v1/orders/$orderId") {
            // The JSON content type tells the client's serializer how to write request. The path
            // has no host, so it depends on the host configured in http.client.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<JsonObject>().decode()
}
