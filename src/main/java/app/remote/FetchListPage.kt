/*
 * Requests one list of notifications or customers with a limit of 20 and decodes the response body
 * into the matching type. The untyped source must match the method called: ApiClientHolder for
 * notifications, CustomerApiClient for customers.
 */
package app.remote

import com.welnomex.mobile.feature.customers.data.CustomersListResponse
import com.welnomex.mobile.feature.notifications.data.NotificationsListResponse
import customer.api.CustomerApiClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class FetchListPage(
    private val source: Any,
    private val unreadOnly: Boolean,
    private val searchKey: String?,
) {
    suspend fun fetchNotifications(): NotificationsListResponse {
        // Any other source type throws ClassCastException before a request is sent.
        val client = (source as ApiClientHolder).http.client
        val response = client.get("/api/v1/notifications") {
            if (unreadOnly) parameter("unreadOnly", true)
            // The key goes out untrimmed as the paging cursor.
            if (searchKey != null) parameter("cursor", searchKey)
            parameter("limit", 20)
        }
        return response.body()
    }

    suspend fun fetchCustomers(): CustomersListResponse {
        val client = (source as CustomerApiClient).http.client
        val response = client.get("/api/v1/customers") {
            parameter("page", 1)
            parameter("limit", 20)
            // Null or blank keys are dropped, and "  ab " is sent as search=ab.
            if (!searchKey.isNullOrBlank()) {
                parameter("search", searchKey.trim())
            }
            if (unreadOnly) parameter("archived", true)
        }
        return response.body()
    }
}
