package app.orders.api

import api.result.Outcome
import api.result.TokenRefresher
import app.network.modules.HttpHolder
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

/** GET /api/v1/production/orders/{id}/cost-breakdown: the order's cost and price per position. */
suspend fun HttpHolder.loadOrderCost(orderId: String): Outcome<OrderCostBreakdownResponse> =
    TokenRefresher.runSuspendCatching {
        http.client.get("/api/v1/production/orders/$orderId/cost-breakdown").body<OrderCostBreakdownResponse>()
    }
