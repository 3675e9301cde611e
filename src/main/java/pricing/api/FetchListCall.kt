/*
 * Loads either the profile-system markups or the pricing-rule list with a GET, choosing the
 * endpoint from the mode fixed at construction.
 */
package pricing.api

import com.welnomex.mobile.feature.pricing.data.PricingRulesListResponse
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkupsResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class FetchListCall(
    private val client: PricingRulesApi,
    private val mode: Int,
) {
    // Mode 0 loads the profile-system markups, any other mode the pricing rules.
    suspend operator fun invoke(): Any {
        // The result is typed Any, so callers must check which response type came back.
        return when (mode) {
            0 -> client.http.client.get("/api/v1/profile-systems").body<LanviTixMarkupsResponse>()
            else -> client.http.client.get("/api/v1/pricing-rules").body<PricingRulesListResponse>()
        }
    }
}
