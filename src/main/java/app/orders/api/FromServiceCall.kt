package app.orders.api

import app.support.a_2
import app.util.HashUtil
import com.welnomex.mobile.feature.orders.data.FromServiceRequest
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
 * Posts to the internal-expenses path plus "/from-service" and returns the reply after passing it
 * through a_2.y0.
 */
class FromServiceCall (
    private val repository: OrderExpenseApi,
    private val companyId: String,
    private val idempotencyKey: String,
    private val request: FromServiceRequest
) {
    suspend fun invoke(): JsonObject {
        val path = HashUtil.joinPath(repository.internalExpensesPath(companyId), "/from-service")
        val response = repository.client.client.post {
            method = HttpMethod.Post
            this.url(path)
            contentType(ContentType.Application.Json)
            // Reuse the same key only when retrying this exact request.
            header("Idempotency-Key", idempotencyKey)
            setBody(request)
        }
        return a_2.y0(response.body<JsonObject>())
    }
}
