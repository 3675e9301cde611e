/*
 * Sends one authenticated GET to a user or tenant settings endpoint chosen by [kind] and decodes
 * the response into that endpoint's response type. The HTTP client comes from the shared
 * [ApiClient]. The result is typed Any, so callers must cast it according to the kind they
 * constructed the lambda with.
 */
package app.network

import com.welnomex.mobile.feature.settings.data.OrderExchangeRates
import com.welnomex.mobile.feature.settings.data.TeamMembersResponse
import com.welnomex.mobile.feature.settings.data.TenantEntitlementsResponse
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Fetches one settings resource with a GET request (no body). [kind]: 0=entitlements,
 * 1=order exchange rates, 2=tenant settings, 3=team members, 4=usd-rate suggestion.
 */
class TenantFetchLambda(val api: ApiClient, val kind: Int) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val client = api.http.client
        return when (kind) {
            // If the response cannot be converted into the requested type, body() throws, and that
            // exception propagates out of invoke.
            0 -> client.get("/api/v1/users/me/entitlements")
                .body<TenantEntitlementsResponse>()

            1 -> client.get("/api/v1/tenant/settings/order-exchange-rates")
                .body<OrderExchangeRates>()

            2 -> client.get("/api/v1/tenant/settings")
                .body<TenantSettingsResponse>()

            // Team members are requested as page 1 with a limit of 100, and no further pages are
            // fetched here.
            3 -> client.get("/api/v1/team/members") {
                parameter("page", 1)
                parameter("limit", 100)
            }.body<TeamMembersResponse>()

            else -> client.get("/api/v1/tenant/settings/usd-rate-suggestion")
                .body<UsdRateSuggestionResponse>()
        }
    }
}
