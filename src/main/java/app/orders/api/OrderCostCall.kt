/*
 * Loads one order's cost breakdown by running fetchOrderCostBreakdown inside
 * TokenRefresher.runSuspendCatching, and hands that call's Outcome to the caller.
 */
package app.orders.api

import api.result.Outcome
import api.result.TokenRefresher
import app.network.fetchOrderCostBreakdown
import app.network.modules.HttpHolder
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse

/** GET /api/v1/production/orders/{id}/cost-breakdown: the order's cost and price per position. */
suspend fun HttpHolder.loadOrderCost(orderId: String): Outcome<OrderCostBreakdownResponse> =
    TokenRefresher.runSuspendCatching {
        fetchOrderCostBreakdown(orderId)
    }
