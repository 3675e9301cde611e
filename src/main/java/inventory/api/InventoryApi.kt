package inventory.api

import api.result.AuthedHttpClient
import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.StockMovementListResponse

/** Bound inventory operations. */
class InventoryApi internal constructor(@PublishedApi internal val http: AuthedHttpClient) {
    /** One page of the movement history, of one [operation] kind or all ([stockListFetch] kind 0). */
    suspend fun listMovements(page: Int, operation: String?): Outcome<StockMovementListResponse> =
        runSuspendCatching { stockListFetch(0, page, operation) as StockMovementListResponse }

    /** Records one remnant receipt ([PostRemnantReceipt]). */
    suspend fun createRemnantReceipt(request: CreateRemnantReceiptRequest): Outcome<Remnant> =
        runSuspendCatching { PostRemnantReceipt(this, request).execute() }
}
