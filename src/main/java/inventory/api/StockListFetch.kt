package inventory.api

import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponse
import com.welnomex.mobile.feature.inventory.data.StockMovementListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Paged list fetches, 100 rows a page. [kind] = 0 → movement history
 * filtered by [filter] as the movement kind, else stock balances searched by [filter].
 */
internal suspend fun InventoryApi.stockListFetch(kind: Int, page: Int, filter: String?): Any =
    if (kind == 0) {
        // null = no `kind` param → all kinds.
        http.client.get("/api/v1/inventory/movements") {
            // Callers must cast the Any result according to kind; page is sent without any range
            // check.
            parameter("page", page)
            parameter("limit", 100)
            // Unlike search, an empty or blank string is still sent as `kind`; only null drops the
            // parameter.
            filter?.let { parameter("kind", it) }
        }.body<StockMovementListResponse>()
    } else {
        http.client.get("/api/v1/inventory/stock") {
            parameter("page", page)
            parameter("limit", 100)
            // Blank → no `search` param.
            if (!filter.isNullOrBlank()) parameter("search", filter.trim())
        }.body<StockBalanceListResponse>()
    }
