package app.orders.ui

import app.orders.api.OrderEndpointCall

/** Загрузки экрана заказа; вариант выбирается по [kind]. */
internal class OrderLoadCoroutine(
    val owner: OrderDetailViewModel,
    completion: Any?,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            // Kind 0 clears the deadline (the endpoint's kind 1) and shows the order it returns.
            0 -> owner.save(Consumer2) { owner.api.clearDeadline(owner.orderId) }
            // Kinds 1 and 2 reload with true and false; any kind above 2 recalculates services.
            1 -> owner.reload(true)
            2 -> owner.reload(false)
            else -> owner.save(Cursor) { owner.api.recalculateServices(owner.orderId).order }
        }
    }
}
