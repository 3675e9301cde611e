package app.orders.api

import app.orders.ui.OrderDetailViewModel
import app.serializers.CalculationsClient
import api.result.Outcome
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * archived is always sent in the query string, as "true" or "false".
 */
suspend fun OrderApiClient.fetchOrders(archived: Boolean): OrdersListResponse =
    http.client
        .get("/api/v1/orders?archived=$archived")
        .body()

suspend fun OrderDetailViewModel.loadOrders(archived: Boolean): Outcome<OrderDetail> =
    if (archived) {
        api.runRequest { api.archiveOrder(orderId) }
    } else {
        api.runRequest { api.unarchiveOrder(orderId) }
    }

suspend fun CalculationsClient.fetchGlazings(includeRetired: Boolean): GlazingsListResponse =
    http.client
        .get("/api/v1/glazings") {
            // When false, the parameter is left out entirely rather than sent as false.
            if (includeRetired) parameter("includeRetired", true)
        }
        .body()
