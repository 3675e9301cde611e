/*
 * Holds a loaded order detail with its currency and prices as a UiState, and toString labels it
 * Content.
 */
package app.orders.ui

import app.transfer.OrderPrices
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderDetail

data class OrderContent(val order: OrderDetail, val currency: CurrencyMeta, val prices: OrderPrices) : UiState {
    override fun toString(): String = "Content(order=$order, currency=$currency, prices=$prices)"
}
