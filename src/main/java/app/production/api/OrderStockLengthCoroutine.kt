/*
 * Extension functions on ProductionApiClient read stock-length data for one order through its
 * authenticated Ktor client. Each wraps the request and body decoding in runSuspendCatching, so a
 * network or decoding failure comes back as an Outcome instead of being thrown.
 */
package app.production.api

import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.production.data.CuttableMaterialsResponse
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post

internal suspend fun ProductionApiClient.getCuttableMaterials(orderId: String): Outcome<CuttableMaterialsResponse> = runSuspendCatching {
    http.client.get("/api/v1/production/orders/$orderId/cuttable-materials").body() }

internal suspend fun ProductionApiClient.getCustomStockLengths(orderId: String): Outcome<List<OrderCustomStockLength>> = runSuspendCatching {
    http.client.get("/api/v1/production/orders/$orderId/custom-stock-lengths").body() }

/**
 * Sends a POST with no request body, then decodes the reply as suggestions.
 */
internal suspend fun ProductionApiClient.getStockLengthSuggestions(orderId: String): Outcome<StockLengthSuggestionResponse> = runSuspendCatching {
    http.client.post("/api/v1/production/orders/$orderId/stock-length-suggestion").body() }
