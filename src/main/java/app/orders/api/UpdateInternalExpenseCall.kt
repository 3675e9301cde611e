/*
 * Edits one internal expense with a JSON PATCH to that expense's URL under internalExpensesPath.
 * The reply goes through the same JsonObject and parseMutationExtras route as the to-service move.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.UpdateInternalExpenseRequest
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

internal class UpdateInternalExpenseCall(
    private val api: OrderExpenseApi,
    private val orderId: String,
    private val expenseId: String,
    private val request: UpdateInternalExpenseRequest,
) : suspend () -> ExpenseMutation {
    override suspend fun invoke() =
        api.http.client.request("${api.internalExpensesPath(orderId)}/$expenseId") {
            // PATCH is sent without an Idempotency-Key header, unlike the create and move calls,
            // which each take one.
            method = HttpMethod.Patch
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<JsonObject>().parseMutationExtras()
}
