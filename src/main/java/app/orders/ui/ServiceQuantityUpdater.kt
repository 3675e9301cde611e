package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.UpdateServiceQuantityRequest

/**
 * Sends the new quantity along with the whole service, addressed by order and line id.
 */
internal suspend fun OrderDetailViewModel.updateServiceQuantity(
    lineId: Int,
    quantity: Double,
    service: OrderService,
) = UpdateServiceQuantityRequest(quantity = quantity, expectedService = service).let { request ->
    api.runRequest {
        api.updateServiceQuantity(
            orderId,
            lineId,
            request,
        )
    }
}
