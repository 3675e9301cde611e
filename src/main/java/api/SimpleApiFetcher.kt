/*
 * Sends one GET through the ApiClient's client and decodes the body into the response type for the
 * chosen endpoint. The result is typed as Any, so callers must cast it.
 */
package api

import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PlanEntitlementsResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

// cont selects the endpoint: 0 loads plan entitlements, otherwise payment instructions
class SimpleApiFetcher(
    val api: ApiClient,
    val cont: Int,
) : suspend () -> Any {
    /**
     * Any nonzero cont, not only 1, falls through to payment instructions.
     */
    override suspend fun invoke(): Any = when (cont) {
        0 -> api.http.client.get("/api/v1/users/me/entitlements").body<PlanEntitlementsResponse>()
        else -> api.http.client.get("/api/v1/billing/payment-instructions").body<PaymentInstructionsResponse>()
    }
}
