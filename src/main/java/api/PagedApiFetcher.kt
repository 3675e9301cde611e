package api

import com.welnomex.mobile.feature.billing.data.PaymentClaimPageResponse
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse
import inventory.api.InventoryApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * One page of a paged list; the service picks the endpoint: an [ApiClient] loads payment claims,
 * an [InventoryApi] inventory remnants.
 */
class PagedApiFetcher(
    val page: Int,
    val service: Any,
) : suspend () -> Any {
    override suspend fun invoke(): Any = when (service) {
        is ApiClient -> service.http.client.get("/api/v1/billing/payment-claims") {
            // Payment claims are paged with page and size 20; the remnants endpoint uses page and
            // limit 100 instead.
            parameter("page", page)
            parameter("size", 20)
        }.body<PaymentClaimPageResponse>()

        else -> (service as InventoryApi).http.client.get("/api/v1/inventory/remnants") {
            parameter("page", page)
            parameter("limit", 100)
        }.body<RemnantListResponse>()
    }
}
