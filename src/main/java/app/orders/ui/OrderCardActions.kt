/*
 * Groups the order card's click callbacks into one value. The three marked @JvmField are exposed
 * to Java callers as plain fields, without getters.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderDetail

data class OrderCardActions(
    @JvmField val onCustomerClick: (String) -> Unit,
    @JvmField val onAddPosition: (String) -> Unit,
    val onFinanceClick: () -> Unit,
    val onPositionClick: (String) -> Unit,
    val onStatusHistoryClick: () -> Unit,
    @JvmField val onRemnantsClick: (OrderDetail) -> Unit,
    @JvmField val onStockLengthsClick: (OrderDetail) -> Unit,
)
