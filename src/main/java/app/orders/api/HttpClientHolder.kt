package app.orders.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.TokenRefresher
import com.welnomex.mobile.feature.orders.data.OrdersListResponse

/**
 * OrdersOrRatingFetch casts its holder to this type for kind 0.
 */
class HttpClientHolder (
    val http: AuthedHttpClient
) {
    suspend fun <T> runRequest(block: suspend () -> T): Outcome<T> = TokenRefresher.runSuspendCatching(block)

    /** The orders of a report bucket, optionally limited to the period from [dateFrom] to [dateTo]. */
    suspend fun members(bucket: String, dateFrom: String?, dateTo: String?): OrdersListResponse =
        OrdersOrRatingFetch(0, this, bucket, dateFrom, dateTo).invoke() as OrdersListResponse
}
