package app.actions

import com.welnomex.mobile.core.entitlements.ProductCategoriesResponse
import com.welnomex.mobile.core.tenant.TenantSettingsResponse
import com.welnomex.mobile.feature.documents.data.DocumentsListResponse
import com.welnomex.mobile.feature.menu.data.DeletionPreview
import com.welnomex.mobile.feature.orders.data.PaymentCurrencies
import com.welnomex.mobile.feature.pricing.data.SurchargesListResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

import app.catalog.remote.CatalogFetcher
import app.network.TenantFetchLambda
import app.network2.ClientHolder
import app.orders.api.OrderApiClient
import app.orders.api.OrderEndpointCall
import app.orders.api.OrdersApi
import app.orders.api.ParseOrderMarkupCall
import app.orders.markup.OrderSheetController
import app.mapping.ActionHolder
import app.mapping3.HttpRequests
import app.settings.LinkStateHolder
import app.session.SessionManager
import app.tracking.SessionController
import app.tracking.TrackingSession
import app.account.HttpService
import app.currency.TenantCurrencyProvider
import api.result.Outcome
import api.result.Success
import api.result.FailedResult
import api.result.wrapResult
import documents.api.DocumentApi
import pricing.api.SurchargesApi

// Suspend bodies of the app's background jobs: API fetches and session bookkeeping.
private suspend fun fetchSandwichPanels(action: ActionKind): Outcome<*> =
    when (val result = wrapResult(CatalogFetcher(action.client, null, 3))) {
        is Success -> {
            // Entries with a null id are left out, so a list that is empty or has no ids gives no
            // hint, because any() on an empty list is false.
            val named = result.value.data.filter { it.id != null }
            // The hint is shown only when at least one named panel exists and every one has the flag set.
            val only = named.any { it.isSystem } && named.all { it.isSystem }
            // The value is null when the hint does not apply; a failed fetch passes through
            // unchanged as the FailedResult.
            Success(
                if (only) "Это первая своя сэндвич-панель: в расчётах, где панель явно не выбрана, " +
                    "вместо системной будет подставляться она — по своей цене"
                else null,
            )
        }
        is FailedResult -> result
    }

/**
 * T must be reified so body() can deserialize the response into the caller's type.
 */
private suspend inline fun <reified T> getBody(
    client: HttpClient,
    path: String,
): T {
    val builder = HttpRequests.newBuilder(path)
    return HttpRequests.buildStatement(builder, HttpMethod.Get, builder, client)
        .execute()
        .body()
}

private suspend fun fetchDeletionPreview(service: HttpService): DeletionPreview =
    getBody<DeletionPreview>(service.client.httpClient, "/api/v1/account/deletion-request/preview")

private suspend fun fetchTenantFetch(holder: LinkStateHolder) =
    wrapResult(TenantFetchLambda(holder.repository, null, 1))

private suspend fun fetchTenantSettings(provider: TenantCurrencyProvider): TenantSettingsResponse =
    getBody<TenantSettingsResponse>(provider.client.httpClient, "/api/v1/tenant/settings")

private suspend fun fetchCurrencies(api: OrdersApi): PaymentCurrencies =
    getBody<PaymentCurrencies>(api.client.httpClient, "/api/v1/references/currencies")

private suspend fun parseOrderMarkup(controller: OrderSheetController) =
    wrapResult(
        ParseOrderMarkupCall(
            OrderEndpointCall(controller.delegate as OrderApiClient, controller.value as String, null, 2),
            null,
            0,
        ),
    )

private suspend fun runOrderEndpoint(holder: ActionHolder) =
    OrderApiClient.runRequest(OrderEndpointCall(holder.api as OrderApiClient, holder.label as String, null, 3))

private suspend fun fetchDocuments(api: DocumentApi): DocumentsListResponse =
    getBody<DocumentsListResponse>(api.http.httpClient, "/api/v1/documents")

private suspend fun fetchSurcharges(api: SurchargesApi): SurchargesListResponse =
    getBody<SurchargesListResponse>(api.http.httpClient, "/api/v1/surcharges")

private suspend fun clearSessions(manager: SessionManager) = manager.clearAll()

private suspend fun trackPending(session: TrackingSession) {
    session.pendingEntry()?.let { (source, quantity) -> session.sink?.record(source, quantity) }
}

/**
 * syncPending runs before pendingPair is read, so the pair reflects the synced state.
 */
private suspend fun flushController(controller: SessionController) {
    controller.syncPending()
    // Nothing is recorded when there is no pending pair or no sink.
    controller.pendingPair()?.let { (file, bytes) -> controller.sink?.record(file, bytes) }
    // Set even when nothing was recorded; it stays false only if one of the calls above throws.
    controller.isCompleted = true
}

private suspend fun fetchProductCategories(holder: ClientHolder): ProductCategoriesResponse =
    getBody<ProductCategoriesResponse>(holder.client.httpClient, "/api/v1/product-categories")
