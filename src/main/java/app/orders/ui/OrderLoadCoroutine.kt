package app.orders.ui

import app.orders.api.OrderEndpointCall

/** Загрузки экрана заказа; вариант выбирается по [kind]. */
internal class OrderLoadCoroutine(
    val owner: OrderDetailViewModel,
    val kind: Int,
) {
    suspend fun load(): Any? =
        when (kind) {
            // Kinds 1 and 2 reload with true and false; any kind above 2 recalculates services.
            0 -> owner.api
                .runRequest(OrderEndpointCall(owner.api, owner.orderId, null, 1))
            1 -> owner.reload(true)
            2 -> owner.reload(false)
            else -> recalculateServices(owner.api, owner.orderId, owner.currentOrder(), owner.orderSaver, owner::noteTotals)
        }
}
