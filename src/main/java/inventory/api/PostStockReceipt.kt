/*
 * Sends one stock receipt as a JSON POST and decodes the reply as a StockBalance; each execute
 * call issues a fresh request with the same stored request through the InventoryApi's client.
 */
package inventory.api

import com.welnomex.mobile.feature.inventory.data.CreateStockReceiptRequest
import com.welnomex.mobile.feature.inventory.data.StockBalance
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class PostStockReceipt internal constructor(
    private val api: InventoryApi,
    private val request: CreateStockReceiptRequest,
) {
    /**
     * body<StockBalance>() reads and decodes the whole response before execute returns.
     */
    suspend fun execute(): StockBalance = api.http.client.request {
        method =
            HttpMethod.Post
        url("/api/v1/inventory/stock/receipts")
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body<StockBalance>()
}
