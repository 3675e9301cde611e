/*
 * Wraps authenticated Ktor requests for an order's payments, money quotes and negotiated price,
 * and returns each response body deserialized to the declared type. Several payment reads delegate
 * to OrderPaymentCalls, which is built from this api, the order id, a second string and an
 * integer, then invoked, and its result is cast. applyPayment goes through CreateOrderPaymentCall
 * instead. resolvePaymentChange and quotePayment only forward to getPaymentStatus and
 * requestMoneyQuote.
 */
package app.orders.api

import api.result.AuthedHttpClient
import com.welnomex.mobile.feature.orders.data.CreateOrderPayment
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuoteRequest
import com.welnomex.mobile.feature.orders.data.OrderPaymentAbandonResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentHistory
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import com.welnomex.mobile.feature.orders.data.PaymentCurrencies
import com.welnomex.mobile.feature.orders.data.OrderPriceInput
import com.welnomex.mobile.feature.orders.data.ReverseOrderPayment
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every request uses http.client with relative paths, so the base address comes from that client's
 * setup.
 */
class OrdersApi(val http: AuthedHttpClient) {
    // The payment calls by the names the ledger uses.
    suspend fun getPaymentCurrencies(): PaymentCurrencies =
        http.client.get("/api/v1/references/currencies").body()

    /**
     * A null cursor is passed through unchanged, in the slot the operation id takes in the other
     * calls. If the call returns another type, the cast throws ClassCastException.
     */
    suspend fun getPayments(orderId: String, cursor: String?): OrderPaymentHistory =
        OrderPaymentCalls(this, orderId, cursor, 2)() as OrderPaymentHistory

    /** The saved result of a payment operation; a 404 means the server has not seen it yet. */
    suspend fun getPaymentStatus(orderId: String, operationId: String): OrderPaymentResult =
        OrderPaymentCalls(this, orderId, operationId, 1)() as OrderPaymentResult

    /**
     * Issues exactly the same request as getPaymentStatus.
     */
    suspend fun resolvePaymentChange(orderId: String, operationId: String): OrderPaymentResult =
        getPaymentStatus(orderId, operationId)

    suspend fun abandonPaymentChange(orderId: String, operationId: String): OrderPaymentAbandonResult =
        OrderPaymentCalls(this, orderId, operationId, 0)() as OrderPaymentAbandonResult

    /**
     * The idempotency key is handed to CreateOrderPaymentCall along with the payment.
     */
    suspend fun applyPayment(orderId: String, idempotencyKey: String, payment: CreateOrderPayment): OrderPaymentResult =
        CreateOrderPaymentCall(this, orderId, idempotencyKey, payment)()

    suspend fun quotePayment(orderId: String, request: OrderMoneyQuoteRequest): OrderMoneyQuote =
        requestMoneyQuote(orderId, request)


    /**
     * The client decodes the body directly, without withPresenceFlags, so the support flags keep
     * whatever the decoded object holds.
     */
    suspend fun updateNegotiatedPrice(
        orderId: String,
        request: OrderPriceInput,
    ): OrderDetail =
        http.client
            .put("/api/v1/orders/$orderId/negotiated-price/input") {
                // The content type must be set before setBody so that content negotiation
                // serializes the request as JSON.
                contentType(ContentType.Application.Json)
                setBody(request)
            }.body()

    suspend fun requestMoneyQuote(
        orderId: String,
        request: OrderMoneyQuoteRequest,
    ): OrderMoneyQuote =
        http.client
            .post("/api/v1/orders/$orderId/money-quotes") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }.body()

    suspend fun reverseOrderPayment(
        orderId: String,
        paymentId: String,
        idempotencyKey: String,
        request: ReverseOrderPayment,
    ): OrderPaymentResult =
        http.client
            .post("/api/v1/orders/$orderId/payments/$paymentId/reversal") {
                contentType(ContentType.Application.Json)
                // Sending the same key again on a retry lets the server recognise a repeated
                // reversal.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.body()

    private companion object
}
