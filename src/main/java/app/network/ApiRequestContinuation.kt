package app.network

import android.os.Looper
import android.view.ActionMode
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import api.runRequest
import app.billing.PaymentClaimApiService
import app.calculations.CalculationSession
import app.catalog.CatalogRequest
import app.net.PeriodType
import app.dashboard.SummaryRequest
import app.finance.AuthApiService
import app.menu.ComponentHost
import app.menu.MenuRequest
import app.menu.PendingMenu
import app.ordercost.RequestRoute
import app.orders.api.ExpenseApi
import app.orders.api.ExpensesRecalculation
import app.orders.api.OrderApiClient
import app.orders.api.decode
import app.orders.api.orderDetailJson
import app.orders.ui.OrderDetailSheet
import app.orders.ui.OrderEditFields
import app.period.DateRange
import app.production.LengthListRequest
import app.mapping.ActionHolder
import app.render.ActionModeSpec
import app.render.ActionSession
import app.render.TextActionMenu
import app.state.DelegateHolder
import app.transfer.MinorUnitsOk
import app.transfer.PercentOk
import app.util.ArgsPair
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import com.welnomex.mobile.feature.orders.data.MutationExtras
import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest
import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject

private suspend inline fun RequestRoute.fetchOrderCostBreakdown(
    orderId: String,
): OrderCostBreakdownResponse {
    return api.client.get("/api/v1/production/orders/${orderId}/cost-breakdown").body()
}

private suspend inline fun ExpenseApi.recalculateExpenses(orderId: String): ExpensesRecalculation {
    // The response is read once as a JsonObject, then decoded twice: once for the extras fields
    // and once for the order detail.
    val json: JsonObject = session.client
        .post(
            internalExpensesPath(orderId) + "/recalculate",
        ).body<JsonObject>()
    val extras = orderDetailJson.decodeFromJsonElement(MutationExtras.serializer(), json)
    return ExpensesRecalculation(
        detail = json.decode(),
        excludedDraftPositions = extras.excludedDraftPositions,
        skippedMissingItem = extras.skippedMissingItem,
        skippedOverridden = extras.skippedOverridden,
        warnings = extras.warnings,
    )
}

private suspend inline fun OrderDetailSheet.updateOrderFields(fields: OrderEditFields): Outcome {
    val orderApi = api
    val id = orderId
    // Every field is trimmed before sending. Deadline and note are passed by position, so their
    // order matters.
    val request = UpdateOrderRequest(
        fields.deadline.trim(),
        fields.note.trim(),
        address = fields.address.trim(),
    )
    return OrderApiClient.mutate { orderApi.updateOrder(id, request) }
}

private suspend inline fun DelegateHolder.setOrderMarkup(markup: PercentOk): Outcome {
    // The holder must contain an OrderApiClient and a String order id; anything else throws
    // ClassCastException.
    val route = delegate as OrderApiClient
    val orderId = value as String
    val request = SetOrderMarkupRequest(markup.percent)
    val setMarkup = suspend { route.setOrderMarkup(orderId, request) }
    return runRequest { setMarkup() }
}

private suspend inline fun ArgsPair.setNegotiatedPrice(price: MinorUnitsOk): Outcome {
    // first must be the OrderApiClient and second the order id; otherwise the casts throw.
    val orderApi = first as OrderApiClient
    val orderId = second as String
    val request = SetNegotiatedPriceRequest(price.amountMinor)
    return OrderApiClient.mutate { orderApi.setNegotiatedPrice(orderId, request) }
}

private suspend inline fun PaymentClaimApiService.fetchPaymentClaim(
    claimId: String,
): PaymentClaimResponse {
    return api.client.get("/api/v1/billing/payment-claims/$claimId").body()
}

// Emits the latest collected value; nullMarker stands in for a collected null.
private suspend fun FlowCollector<Any?>.emitLatest(latest: Ref.ObjectRef<Any?>, nullMarker: Any) {
    val value = latest.element
    emit(if (value === nullMarker) null else value)
    // Clearing the slot marks it empty; only nullMarker stands for a real null value.
    latest.element = null
}

internal suspend inline fun TextActionMenu.showTextActions(request: MenuRequest) {
    val tracker = selectionTracker
    val view = view
    val session = ActionSession()
    val defaultSpec = ActionModeSpec(session, { onMenuShown(request) }, { onMenuHidden(request) }, view)
    val spec = customizer?.invoke(defaultSpec) ?: defaultSpec
    // startActionMode must run on the view's looper thread. A view with no handler is never on the
    // current looper, so it takes the posted path.
    if (Looper.myLooper() != view.handler?.looper) {
        // The action mode has to be started on the view's own thread.
        val starter = pendingStart ?: Runnable {
            actionMode = view.startActionMode(ActionHolder(spec), ActionMode.TYPE_FLOATING)
        }.also { pendingStart = it }
        view.post(starter)
    } else {
        // A null action mode returns before the try, so nothing waits on the result channel and
        // the tracker is not reset.
        actionMode = view.startActionMode(ActionHolder(spec), ActionMode.TYPE_FLOATING) ?: return
    }
    try {
        // Suspends until the session delivers a result. Cancellation or a closed channel still
        // runs the cleanup below.
        session.resultChannel.receive()
    } finally {
        tracker.reset()
        if (Looper.myLooper() != view.handler?.looper) {
            // Finishing must also happen on the view's thread. The cached runnable reads
            // actionMode when it runs, not when it is posted.
            val finisher = pendingFinish ?: Runnable { actionMode?.finish() }.also { pendingFinish = it }
            view.post(finisher)
        } else {
            actionMode?.finish()
        }
        // Drops a start that is still queued, so a menu does not open after its request has
        // already ended.
        pendingStart?.let { view.removeCallbacks(it) }
        actionMode = null
    }
}

private suspend inline fun ComponentHost.showMenu(menu: PendingMenu) {
    try {
        currentMenu.value = menu
        menu.closed.receive()
    } finally {
        // Runs on cancellation or a closed channel too, so a finished menu never stays in
        // currentMenu.
        currentMenu.value = null
    }
}

private suspend inline fun CalculationSession.fetchProfileCapabilities(
    lanviTixId: String,
): LanviTixCapabilitiesDto {
    return api.client.get("/api/v1/profile-systems/${lanviTixId}/capabilities").body()
}

private suspend inline fun LengthListRequest.replaceStockLengths(
    body: ReplaceCustomStockLengthsRequest,
): Outcome {
    val route = productionApi
    val id = orderId
    val result: Outcome = runRequest { route.replaceCustomStockLengths(id, body) }
    // A success payload is replaced by a fixed user-facing message; failures pass through
    // unchanged.
    return when (result) {
        is Success -> Success("Длины хлыста сохранены")
        is FailedResult -> result
    }
}

private suspend inline fun CatalogRequest.fetchMaterials(search: String): MaterialsListResponse {
    return api.client.get("/api/v1/materials") {
        // Only the first page of at most 50 materials is requested.
        parameter("page", 1)
        parameter("limit", 50)
        // A blank search omits the parameter entirely, rather than sending whitespace.
        if (search.isNotBlank()) {
            parameter("search", search.trim())
        }
    }.body()
}
