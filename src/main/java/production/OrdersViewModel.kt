package production

import com.welnomex.mobile.feature.production.data.ProductionOrder

// The production list CallbackDispatcher's kind 7 opens an order on, written from that case.

/** A list of production orders that opens one. */
interface OrdersViewModel {
    fun openOrder(order: ProductionOrder)
}
