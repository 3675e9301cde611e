package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderService

/** What the services editor's rows and the quantity editor call back: a row's price or name typed, a quantity saved. */
interface ServicesCallbacks {
    fun onPriceChange(index: Int, text: String)
    fun onNameChange(index: Int, text: String)
    fun updateQuantity(index: Int, service: OrderService, quantity: Double)
}
