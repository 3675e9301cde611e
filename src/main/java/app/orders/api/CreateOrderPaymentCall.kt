/*
 * Sends one payment for an order as a JSON POST and decodes the reply as an OrderPaymentResult;
 * each instance holds all the data for one request and runs it when called as a function.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.CreateOrderPayment
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

internal class CreateOrderPaymentCall(
    private val api: OrdersApi,
    private val orderId: String,
    private val idempotencyKey: String,
    private val payment: CreateOrderPayment,
) : suspend () -> OrderPaymentResult {
    override suspend fun invoke(): OrderPaymentResult =
        api.http.client.request("/api/v1/orders/$orderId/payments") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // The caller supplies this key, and it is sent unchanged; the class neither creates
            // nor alters it.
            header("Idempotency-Key", idempotencyKey)
            setBody(payment)
        }.body()
}
