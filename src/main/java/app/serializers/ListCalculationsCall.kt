/*
 * Fetches one page of calculations, filtered by an optional customer and status.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.CalculationsPage
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

suspend fun CalculationsApi.listCalculations(
    customerId: String?,
    status: String?,
    page: Int
): CalculationsPage =
    http.client.get("/api/v1/calculations") {
        // Null filters are left out of the query. For example, page 2 with no filters sends only
        // page=2&limit=20.
        customerId?.let { parameter("customerId", it) }
        status?.let { parameter("status", it) }
        parameter("page", page)
        parameter("limit", 20)
    }.body()
