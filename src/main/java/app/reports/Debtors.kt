package app.reports

import app.orders.api.HttpClientHolder
import app.orders.api.OrderApiClient
import com.welnomex.mobile.feature.orders.data.OrderListItem

/** The orders still waiting for payment: the "PENDING" report bucket of the orders list. */
internal suspend fun OrderApiClient.debtors(): List<OrderListItem> =
    HttpClientHolder(http).members("PENDING", null, null).data
