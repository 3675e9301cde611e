/*
 * Asks the server what moving one internal expense to a service would do. It posts the
 * ToServiceRequest to the to-service path with dryRun=true and decodes the reply as a
 * TransferPreview.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.ToServiceRequest
import com.welnomex.mobile.feature.orders.data.TransferPreview
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

internal class TransferPreviewCall2(
    private val api: OrderExpenseApi,
    private val orderId: String,
    private val expenseId: String,
    private val request: ToServiceRequest,
) : suspend () -> TransferPreview {
    override suspend fun invoke(): TransferPreview =
        api.http.client.request("${api.internalExpensesPath(orderId)}/$expenseId/to-service?dryRun=true") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}
