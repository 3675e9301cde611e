/*
 * Previews a from-service transfer by posting the same FromServiceRequest to the from-service path
 * with dryRun=true in the query string. The reply is decoded straight into a TransferPreview.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.FromServiceRequest
import com.welnomex.mobile.feature.orders.data.TransferPreview
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class TransferPreviewCall (
    private val repository: OrderExpenseApi,
    private val companyId: String,
    private val request: FromServiceRequest
) {
    suspend fun invoke(): TransferPreview {
        val path = repository.internalExpensesPath(companyId) + "/from-service?dryRun=true"
        // Unlike FromServiceCall, no Idempotency-Key header is sent.
        val response = repository.http.client.post {
            method = HttpMethod.Post
            this.url(path)
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }
}
