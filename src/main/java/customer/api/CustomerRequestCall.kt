/*
 * Puts four customer requests behind one callable, chosen by an integer kind, and decodes each
 * reply into a typed body.
 */
package customer.api

import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerSuggestResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post

/**
 * Kind defaults to 3, which falls to the suggest branch, so an instance built with two arguments
 * searches instead of fetching.
 */
internal class CustomerRequestCall(
    private val api: CustomerApiClient,
    private val customerId: String,
    private val kind: Int = 3,
) : suspend () -> Any {
    // kind: 0 archive, 1 fetch, 2 restore, otherwise suggest (customerId then holds the search text)
    override suspend operator fun invoke(): Any = api.run {
        // The result is typed Any, so callers cast it to CustomerDetail for kinds 0 to 2 and to
        // CustomerSuggestResponse otherwise.
        when (kind) {
            0 -> http.client.post("/api/v1/customers/$customerId/archive").body<CustomerDetail>()
            1 -> http.client.get("/api/v1/customers/$customerId").body<CustomerDetail>()
            2 -> http.client.post("/api/v1/customers/$customerId/restore").body<CustomerDetail>()
            else -> http.client.get("/api/v1/customers/suggest") {
                // For example, the text " ann " is sent as q=ann.
                parameter("q", customerId.trim())
                parameter("limit", 3)
            }.body<CustomerSuggestResponse>()
        }
    }
}
