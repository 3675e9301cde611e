package app.calculation2

/** Opens the order [orderId]. */
data class ToOrder(val orderId: String) : LeaveTarget
