package app.lengths

import com.welnomex.mobile.feature.production.data.ProductionOrder

/** One section of the production queue: the orders in [status], under its [title]. */
data class OrderSection(val status: String, val title: String, val orders: List<ProductionOrder>)

/** A status change of the order [orderId] that the server refused with [failure]. */
data class StatusRefusal(val orderId: String, val failure: api.result.Failure)
