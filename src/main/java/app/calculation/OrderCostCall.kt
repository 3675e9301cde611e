package app.calculation

import api.result.Outcome
import api.result.runSuspendCatching
import app.network.modules.HttpHolder
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

/** The order's cost breakdown by position: `GET /api/v1/production/orders/{id}/cost-breakdown`. */
suspend fun HttpHolder.loadOrderCost(orderId: String): Outcome<OrderCostBreakdownResponse> =
    runSuspendCatching { http.client.get("/api/v1/production/orders/$orderId/cost-breakdown").body() }
