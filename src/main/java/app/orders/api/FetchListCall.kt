/*
 * Holds the list requests and the archive toggle for one order. fetchOrders and fetchGlazings send
 * GET requests and decode the body straight into list responses. loadOrders chooses between
 * archiving and restoring the view model's orderId. FetchListCall wraps that choice as a suspend
 * action and passes it to SuspendActions.runOrderAction.
 */
package app.orders.api

import app.actions.SuspendActions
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
 * archived is written into the query string as true or false, so each call asks for exactly one of
 * the two lists.
 */
suspend fun OrderApiClient.fetchOrders(archived: Boolean): OrdersListResponse =
    http.client
        .get("/api/v1/orders?archived=$archived")
        .body()

/**
 * true calls archiveOrder for the view model's orderId and false calls unarchiveOrder; runRequest
 * wraps the result as an Outcome.
 */
suspend fun OrderDetailViewModel.loadOrders(archived: Boolean): Outcome<OrderDetail> =
    if (archived) {
        api.runRequest { api.archiveOrder(orderId) }
    } else {
        api.runRequest { api.unarchiveOrder(orderId) }
    }

/**
 * The card's archive ([archived] true) or restore, run by OrderViewActions 4 and 5: the card is
 * then reloaded, with its prices, to show the order as the server keeps it.
 */
class FetchListCall(private val archived: Boolean, private val viewModel: OrderDetailViewModel, completion: Any?) : suspend () -> Unit {
    /**
     * The second lambda supplies the text that matches the chosen direction.
     */
    override suspend fun invoke() = SuspendActions.runOrderAction(
        { viewModel.loadOrders(archived) }, { if (archived) "Заказ перенесён в архив" else "Заказ возвращён из архива" }, viewModel,
    )
}

suspend fun CalculationsClient.fetchGlazings(includeRetired: Boolean): GlazingsListResponse =
    http.client
        .get("/api/v1/glazings") {
            // The parameter is added only when true, so a false value leaves the URL bare.
            if (includeRetired) parameter("includeRetired", true)
        }
        .body()
