/*
 * Holds suspend helpers that fetch data from the server or act on local session state. Most
 * fetches go through getBody, which sends a GET to a relative path and reads the response straight
 * into the expected type, so a failure surfaces as an exception. The panel check, the tenant fetch
 * and the order endpoint calls are wrapped in runSuspendCatching or wrapResult instead.
 * fetchSandwichPanels turns the panel list into an optional hint string.
 */
package app.actions

import com.welnomex.mobile.core.entitlements.ProductCategoriesResponse
import com.welnomex.mobile.core.tenant.TenantSettingsResponse
import com.welnomex.mobile.feature.documents.data.DocumentsListResponse
import com.welnomex.mobile.feature.menu.data.DeletionPreview
import com.welnomex.mobile.feature.orders.data.PaymentCurrencies
import com.welnomex.mobile.feature.pricing.data.SurchargesListResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.JsonObject

import app.catalog.remote.CatalogFetcher
import app.network.TenantFetchLambda
import app.network2.ClientHolder
import app.orders.api.OrderApiClient
import app.orders.api.OrderEndpointCall
import app.orders.api.OrdersApi
import app.orders.api.parseOrderMarkup
import app.settings.LinkStateHolder
import app.session.SessionManager
import app.account.HttpService
import app.tenant.TenantCurrencyProvider
import api.result.Outcome
import api.result.Success
import api.result.FailedResult
import api.result.runSuspendCatching
import api.result.wrapResult
import documents.api.DocumentApi
import pricing.api.SurchargesApi

// Suspend bodies of the app's background jobs: API fetches and session bookkeeping.
internal suspend fun fetchSandwichPanels(action: CatalogViewModel): Outcome<String?> =
    when (val result = runSuspendCatching { CatalogFetcher(action.reader).panels() }) {
        is Success -> {
            // Panels without an id are left out before the check, so the check looks only at
            // panels with an id; if none have one, `named` is empty and no hint is shown.
            val named = result.value.data.filter { it.id != null }
            // The hint is shown only when at least one named panel exists and every one has the flag set.
            val only = named.any { it.isSystem } && named.all { it.isSystem }
            // A null value means no hint. A failed fetch is passed through unchanged as
            // FailedResult, so callers can tell "no hint" apart from "fetch failed".
            Success(
                if (only) "Это первая своя сэндвич-панель: в расчётах, где панель явно не выбрана, " +
                    "вместо системной будет подставляться она — по своей цене"
                else null,
            )
        }
        is FailedResult -> result
    }

/**
 * Being reified lets `body()` deserialize into the caller's T. The call does not catch anything,
 * so network or decoding failures reach the caller as exceptions.
 */
private suspend inline fun <reified T> getBody(
    client: HttpClient,
    path: String,
): T = client.get(path).body()

/**
 * This returns the preview directly rather than an Outcome, so callers must catch failures
 * themselves.
 */
internal suspend fun fetchDeletionPreview(service: HttpService): DeletionPreview =
    getBody<DeletionPreview>(service.http.client, "/api/v1/account/deletion-request/preview")

/**
 * This is the only tenant call here that passes through wrapResult; fetchTenantSettings below uses
 * getBody instead.
 */
private suspend fun fetchTenantFetch(holder: LinkStateHolder) =
    wrapResult { TenantFetchLambda(holder.repository, 1).invoke() }

private suspend fun fetchTenantSettings(provider: TenantCurrencyProvider): TenantSettingsResponse =
    getBody<TenantSettingsResponse>(provider.client.client, "/api/v1/tenant/settings")

private suspend fun fetchCurrencies(api: OrdersApi): PaymentCurrencies =
    getBody<PaymentCurrencies>(api.http.client, "/api/v1/references/currencies")

// Drops the order's own markup (endpoint 2) and reads the answer as an order markup response.
private suspend fun parseOrderMarkup(api: OrderApiClient, orderId: String) =
    wrapResult { parseOrderMarkup { OrderEndpointCall(api, orderId, 2).execute() as JsonObject } }

// Drops the order's negotiated price (endpoint 3); the answer is the order as JSON.
private suspend fun runOrderEndpoint(api: OrderApiClient, orderId: String) =
    wrapResult { OrderEndpointCall(api, orderId, 3).execute() }

private suspend fun fetchDocuments(api: DocumentApi): DocumentsListResponse =
    getBody<DocumentsListResponse>(api.http.client, "/api/v1/documents")

private suspend fun fetchSurcharges(api: SurchargesApi): SurchargesListResponse =
    getBody<SurchargesListResponse>(api.http.client, "/api/v1/surcharges")

/**
 * This only delegates to the manager; it makes no network call.
 */
private suspend fun clearSessions(manager: SessionManager) = manager.clearAll()

/** `GET /api/v1/product-categories`: the product categories and whether the company may calculate them. */
internal suspend fun fetchProductCategories(holder: ClientHolder): ProductCategoriesResponse =
    getBody<ProductCategoriesResponse>(holder.http.client, "/api/v1/product-categories")
