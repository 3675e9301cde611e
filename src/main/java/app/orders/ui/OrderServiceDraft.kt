package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderService

/** One service line being edited: its name and price text, and the saved service it started from. */
data class OrderServiceDraft(
    val name: String,
    val priceText: String,
    val existing: OrderService?,
)
