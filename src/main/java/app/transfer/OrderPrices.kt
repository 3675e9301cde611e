package app.transfer

import com.welnomex.mobile.feature.orders.data.OrderDetail

/** Prices of an order's positions by position id, as the card shows them. */
data class OrderPrices(val values: Map<String, Long?>) {
    companion object {
        val Empty = OrderPrices(emptyMap())
        val EMPTY: OrderPrices get() = Empty

        /** The prices the order itself carries. */
        fun from(order: OrderDetail): OrderPrices =
            OrderPrices(order.positions.associate { it.id to it.sellingPriceKopecks })
    }
}
