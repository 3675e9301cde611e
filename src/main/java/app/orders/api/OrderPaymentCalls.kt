/*
 * Runs one of three order-payment requests, chosen by kind, and returns the decoded body typed
 * only as Any. Callers must cast the result to OrderPaymentAbandonResult, OrderPaymentResult or
 * OrderPaymentHistory to match the kind they passed.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderPaymentAbandonResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentHistory
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

internal class OrderPaymentCalls(
    private val api: OrdersApi,
    private val orderId: String,
    private val operationId: String?,
    private val kind: Int,
) : suspend () -> Any {
    // kind 0: abandon an operation, 1: payment by operation, otherwise: payment history page (operationId is the cursor)
    override suspend fun invoke(): Any =
        when (kind) {
            // Kotlin string templates print null as the text "null". So for kinds 0 and 1, a null
            // operationId puts that literal into the path.
            0 -> api.http.client.request("/api/v1/orders/$orderId/payment-operations/$operationId/abandon") {
                method = HttpMethod.Post
            }.body<OrderPaymentAbandonResult>()
            1 -> api.http.client.request("/api/v1/orders/$orderId/payments/by-operation/$operationId") {
                method = HttpMethod.Get
            }.body<OrderPaymentResult>()
            else -> api.http.client.request("/api/v1/orders/$orderId/payments") {
                method = HttpMethod.Get
                // The page size is fixed at 20. A null operationId leaves out the cursor and asks
                // for the first page; a non-null one is sent as the cursor.
                parameter("limit", 20)
                operationId?.let { parameter("cursor", it) }
            }.body<OrderPaymentHistory>()
        }
}
