package app.orders.api

import com.welnomex.mobile.feature.orders.data.CreateInternalExpenseRequest
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

/**
 * Posts a new internal expense for one company and returns the reply read by parseMutationExtras.
 */
class CreateInternalExpenseCall (
    private val repository: OrderExpenseApi,
    private val companyId: String,
    private val idempotencyKey: String,
    private val request: CreateInternalExpenseRequest?
) {
    suspend fun invoke(): ExpenseMutation {
        val path = repository.internalExpensesPath(companyId)
        val response = repository.http.client.post {
            method = HttpMethod.Post
            this.url(path)
            contentType(ContentType.Application.Json)
            // Reuse the same key only when retrying this exact request; a fresh key marks a new
            // expense.
            header("Idempotency-Key", idempotencyKey)
            // A null request is sent as an empty body
            setBody(request)
        }
        return response.body<JsonObject>().parseMutationExtras()
    }
}
