package app.orders.ui

import api.result.FailedResult
import api.result.Success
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

/** The card's services action that ServiceUpdate names (the quantity editor's). */
internal val ServiceUpdate: PanelState get() = Cursor

/** Changes the quantity of the service at [lineId]; the whole service is sent as it was shown (OrderServiceAdapter 0). */
internal class UpdateServiceQuantityTask(
    private val viewModel: OrderDetailViewModel,
    private val lineId: Int,
    private val quantity: Double,
    private val service: OrderService,
    completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = with(viewModel) {
        when (val result = updateServiceQuantity(lineId, quantity, service)) {
            is Success -> {
                applyOrderDetail(result.value)
                uiFlow.value = OrderActionsUiState(owner = Cursor, busy = true, info = "Количество услуги изменено")
            }
            is FailedResult -> onServicesChanged(Cursor, result.failure)
        }
    }
}
