/*
 * Performs the real move of an internal expense to a service. It posts the ToServiceRequest with
 * the caller's idempotency key and turns the raw JSON reply into an ExpenseMutation through
 * parseMutationExtras.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.ToServiceRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

internal class TransferToServiceCall(
    private val api: OrderExpenseApi,
    private val orderId: String,
    private val expenseId: String,
    private val idempotencyKey: String,
    private val request: ToServiceRequest,
) : suspend () -> ExpenseMutation {
    override suspend fun invoke() =
        api.http.client.request("${api.internalExpensesPath(orderId)}/$expenseId/to-service") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", idempotencyKey)
            setBody(request)
        }.body<JsonObject>().parseMutationExtras()
}
