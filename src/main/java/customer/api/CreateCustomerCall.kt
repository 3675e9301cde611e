/*
 * Wraps one customer-creation request so that invoking the object sends it.
 */
package customer.api

import com.welnomex.mobile.feature.customers.data.CreateCustomerRequest
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class CreateCustomerCall(
    private val api: CustomerApiClient,
    private val request: CreateCustomerRequest,
) {
    /**
     * Posts the request as a JSON body and decodes the reply as CustomerDetail, the type taken
     * from the declared return type.
     */
    suspend operator fun invoke(): CustomerDetail = api.run {
        http.client.post("/api/v1/customers") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
