/*
 * Sends a partial update for one existing customer as a JSON PATCH and returns the customer detail
 * from the reply.
 */
package customer.api

import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.UpdateCustomerRequest
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class UpdateCustomerCall(
    private val api: CustomerApiClient,
    private val customerId: String,
    private val request: UpdateCustomerRequest,
) {
    suspend operator fun invoke(): CustomerDetail = api.run {
        // The customer id selects the resource in the path, and the request object becomes the
        // JSON body.
        http.client.patch("/api/v1/customers/$customerId") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
