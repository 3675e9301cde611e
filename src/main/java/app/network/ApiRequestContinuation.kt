/*
 * Extension functions that call the order, billing, profile-system, production and catalog HTTP
 * endpoints. Plain fetches use http.client directly and deserialize the body into the declared
 * type, so any failure is thrown to the caller. Mutation helpers instead wrap the call in
 * runRequest and hand back an Outcome. Some helpers take loosely typed receivers (DelegateHolder,
 * Pair) and cast their parts to an OrderApiClient and a String id. Those casts run before
 * runRequest, so a mismatch throws rather than becoming a failed Outcome.
 */
package app.network

import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import api.result.runSuspendCatching as runRequest
import api.ApiClient
import app.serializers.CalculationsClient
import app.catalog.remote.CatalogApi
import app.net.PeriodType
import app.network.modules.HttpHolder
import app.orders.api.OrderExpenseApi
import app.orders.api.ExpensesRecalculation
import app.orders.api.OrderApiClient
import app.orders.api.decode
import app.orders.api.orderDetailJson
import app.orders.api.setNegotiatedPrice
import app.orders.api.setOrderMarkup
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderEditFields
import app.lengths.StockLengthViewModel
import app.production.api.replaceStockLengths
import app.state.DelegateHolder
import app.transfer.MinorUnitsOk
import app.transfer.PercentOk
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import com.welnomex.mobile.feature.orders.data.MutationExtras
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest
import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import kotlinx.serialization.json.JsonObject

internal suspend inline fun HttpHolder.fetchOrderCostBreakdown(
    orderId: String,
): OrderCostBreakdownResponse {
    return http.client.get("/api/v1/production/orders/${orderId}/cost-breakdown").body()
}

private suspend inline fun OrderExpenseApi.recalculateExpenses(orderId: String): ExpensesRecalculation {
    val json: JsonObject = http.client
        .post(
            internalExpensesPath(orderId) + "/recalculate",
        ).body<JsonObject>()
    // The one response body is decoded twice: as MutationExtras here, and as the updated order by
    // json.decode() below. A single recalculation call therefore yields both the order and its
    // report of excluded, skipped and warned positions.
    val extras = orderDetailJson.decodeFromJsonElement(MutationExtras.serializer(), json)
    return ExpensesRecalculation(
        order = json.decode(),
        excludedDraftPositions = extras.excludedDraftPositions,
        skippedMissingItem = extras.skippedMissingItem,
        skippedOverridden = extras.skippedOverridden,
        warnings = extras.warnings,
    )
}

internal suspend inline fun OrderDetailViewModel.updateOrderFields(fields: OrderEditFields): Outcome<OrderDetail> {
    // api and orderId are copied into locals, so the request lambda uses the values read at this
    // point.
    val orderApi = api
    val id = orderId
    // Every field is trimmed before sending. Address and note are passed by position, so their
    // order matters.
    val request = UpdateOrderRequest(
        fields.address.trim(),
        fields.note.trim(),
        phone = fields.phone.trim(),
    )
    return orderApi.runRequest { orderApi.updateOrder(id, request) }
}

private suspend inline fun DelegateHolder.setOrderMarkup(markup: PercentOk): Outcome<JsonObject> {
    // The holder's delegate must be an OrderApiClient and its value the order id String; otherwise
    // ClassCastException is thrown.
    val route = delegate as OrderApiClient
    val orderId = value as String
    val request = SetOrderMarkupRequest(markup.percent)
    // The call is wrapped in a suspend lambda, so it runs inside runRequest and its result comes
    // back as an Outcome.
    val setMarkup = suspend { route.setOrderMarkup(orderId, request) }
    return runRequest { setMarkup() }
}

private suspend inline fun Pair<*, *>.setNegotiatedPrice(price: MinorUnitsOk): Outcome<JsonObject> {
    // first must be the client and second the order id; swapping them fails the cast.
    val orderApi = first as OrderApiClient
    val orderId = second as String
    val request = SetNegotiatedPriceRequest(price.minorUnits)
    return orderApi.runRequest { orderApi.setNegotiatedPrice(orderId, request) }
}

internal suspend inline fun ApiClient.fetchPaymentClaim(
    claimId: String,
): PaymentClaimResponse {
    return http.client.get("/api/v1/billing/payment-claims/$claimId").body()
}

internal suspend inline fun CalculationsClient.fetchProfileCapabilities(
    lanviTixId: String,
): LanviTixCapabilitiesDto {
    return http.client.get("/api/v1/profile-systems/${lanviTixId}/capabilities").body()
}

internal suspend inline fun StockLengthViewModel.replaceStockLengths(
    body: ReplaceCustomStockLengthsRequest,
): Outcome<String> {
    val route = api
    val id = orderId
    val result: Outcome<Unit> = runRequest { route.replaceStockLengths(id, body) }
    // A Unit success becomes a Success carrying a fixed user-facing message. A failure is returned
    // unchanged.
    return when (result) {
        is Success -> Success("Длины хлыста сохранены")
        is FailedResult -> result
    }
}

private suspend inline fun CatalogApi.fetchMaterials(search: String): MaterialsListResponse {
    return http.client.get("/api/v1/materials") {
        // Only the first page is requested, with at most 50 materials. Results beyond that are
        // never fetched.
        parameter("page", 1)
        parameter("limit", 50)
        // A blank search omits the parameter, so "  " lists unfiltered materials. Otherwise the
        // text is trimmed, so " oak " is sent as "oak".
        if (search.isNotBlank()) {
            parameter("search", search.trim())
        }
    }.body()
}
