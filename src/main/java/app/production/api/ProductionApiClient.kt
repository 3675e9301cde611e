/*
 * Holds the authenticated HTTP client that the order stock-length extension functions share. It
 * adds a custom stick length by handing that client to a new ProductionApi on each call, returning
 * the result or failure as an Outcome.
 */
package app.production.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength

class ProductionApiClient(val http: AuthedHttpClient) {
    /** Adds one custom stick length ([ProductionApi.addCustomStockLength]) as an [Outcome]. */
    suspend fun addCustomStockLength(orderId: String, request: AddCustomStockLengthRequest): Outcome<OrderCustomStockLength> =
        runSuspendCatching { ProductionApi(http).addCustomStockLength(orderId, request) }

    private companion object
}
