/*
 * Extension on InventoryApi that sends a stock adjustment through its shared HTTP client and
 * decodes the reply into the caller's StockBalance.
 */
package inventory.api

import com.welnomex.mobile.feature.inventory.data.StockAdjustmentRequest
import com.welnomex.mobile.feature.inventory.data.StockBalance
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** POSTs a stock adjustment to `/api/v1/inventory/stock/adjustments` and returns the resulting balance. */
internal suspend fun InventoryApi.stockAdjustmentCall(request: StockAdjustmentRequest): StockBalance =
    http.client.post("/api/v1/inventory/stock/adjustments") {
        // The JSON content type picks which registered converter serializes the request object
        // passed to setBody.
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body()
