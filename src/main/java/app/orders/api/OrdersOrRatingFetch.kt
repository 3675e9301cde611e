/*
 * Runs one of two GET requests chosen by an integer kind, and the meaning and runtime type of the
 * untyped constructor slots change with that kind. For kind 0 the holder must be an
 * HttpClientHolder and dateTo a String or null. For any other kind the holder must be a PricingApi
 * and dateTo a PeriodType, and a mismatch throws ClassCastException inside the chosen fetch.
 * invoke returns Any, so callers cast the result, as HttpClientHolder.members does.
 */
package app.orders.api

import app.net.PeriodType
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.pricing.data.CustomersRatingResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import pricing.api.PricingApi

/**
 * Kind 0 fetches the orders list; any other kind fetches the customers rating,
 * where reportBucket and dateFrom carry the rating's dateFrom and dateTo.
 */
class OrdersOrRatingFetch (
    private val kind: Int,
    private val holder: Any?,
    private val reportBucket: String?,
    private val dateFrom: String?,
    private val dateTo: Any?
) {
    suspend fun invoke(): Any {
        return when (kind) {
            0 -> fetchOrders()
            else -> fetchCustomersRating()
        }
    }

    private suspend fun fetchOrders(): OrdersListResponse {
        val http = (holder as HttpClientHolder).http
        val dateToValue = dateTo as String?
        val client = http.client
        val response = client.get {
            this.url("/api/v1/orders")
            parameter("reportBucket", reportBucket)
            if (dateFrom != null) parameter("dateFrom", dateFrom)
            if (dateToValue != null) parameter("dateTo", dateToValue)
        }
        return response.body()
    }

    private suspend fun fetchCustomersRating(): CustomersRatingResponse {
        val http = (holder as PricingApi).http
        val account = dateTo as PeriodType
        val client = http.client
        val response = client.get {
            this.url("/api/v1/dashboard/customers-rating")
            // The period is "custom" only when both bounds are set. If just one is set, the
            // PeriodType's apiValue is sent together with that lone bound.
            val period = if (reportBucket != null && dateFrom != null) "custom" else account.apiValue
            parameter("period", period)
            if (reportBucket != null) parameter("dateFrom", reportBucket)
            if (dateFrom != null) parameter("dateTo", dateFrom)
            parameter("page", 1)
            parameter("limit", 50)
        }
        return response.body()
    }
}
