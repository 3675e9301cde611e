/*
 * Pairs an order detail with warning texts; toString prints the InternalExpenseMutation label.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderDetail

data class ExpenseMutation(
    val order: OrderDetail,
    val warnings: List<String>,
) {
    override fun toString(): String = "InternalExpenseMutation(order=$order, warnings=$warnings)"
}
