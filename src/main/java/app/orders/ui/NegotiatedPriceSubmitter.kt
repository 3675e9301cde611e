package app.orders.ui

import app.orders.api.OrderApiClient
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest

/** Re-fetches the order and, unless it changed meanwhile, sets the negotiated price. */
class NegotiatedPriceSubmitter(
    private val api: OrderApiClient,
    private val detail: OrderDetail,
    private val negotiatedPrice: Long,
) {
    /** Returns null without writing when the fetched price or calculated total differs from [detail]. */
    suspend fun submit(): Outcome<OrderDetail>? {
        val fresh = api.getOrder(detail.id)
        val refreshed = when (fresh) {
            is FailedResult -> return fresh
            is Success -> fresh.value
        }
        // If either amount changed since detail was loaded, the order was edited meanwhile.
        // Returning null skips the write so a stale price is not applied.
        if (refreshed.negotiatedPriceKopecks != detail.negotiatedPriceKopecks ||
            refreshed.calculatedTotalKopecks != detail.calculatedTotalKopecks
        ) return null
        // Only the new negotiated price is sent. A second request is made, so the order can still
        // change between the check and this write.
        return api.runRequest { api.setNegotiated(detail.id, SetNegotiatedPriceRequest(negotiatedPrice)) }
    }
}
