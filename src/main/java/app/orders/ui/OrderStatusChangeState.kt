package app.orders.ui

/** Form state for changing the status of an order. */
data class OrderStatusChangeState(
    val expanded: Boolean = false,
    val target: String? = null,
    val note: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    val info: String? = null
)
