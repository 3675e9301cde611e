/*
 * Holds an order's id, status, position count and locked count together.
 */
package app.orders.ui

data class OrderRemnantsArgs(
    val orderId: String,
    val orderStatus: String,
    val positionsCount: Int,
    val lockedCount: Int,
)
