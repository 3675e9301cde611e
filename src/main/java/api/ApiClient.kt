/*
 * Exposes typed billing and entitlement calls: two of them build a SimpleApiFetcher with an
 * endpoint selector and cast its untyped result, and the claim lookup delegates to
 * fetchPaymentClaim.
 */
package api

import api.result.AuthedHttpClient
import app.network.fetchPaymentClaim
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PlanEntitlementsResponse

/**
 * http is public so that the fetchers given this client can send requests through it.
 */
class ApiClient(
    val http: AuthedHttpClient,
) {
    /** `GET /api/v1/billing/payment-instructions`. */
    suspend fun paymentInstructions(): PaymentInstructionsResponse =
        SimpleApiFetcher(this, 1).invoke() as PaymentInstructionsResponse

    /** `GET /api/v1/users/me/entitlements`. */
    suspend fun planEntitlements(): PlanEntitlementsResponse =
        SimpleApiFetcher(this, 0).invoke() as PlanEntitlementsResponse

    /** `GET /api/v1/billing/payment-claims/{claimId}`. */
    suspend fun claimStatus(claimId: String): PaymentClaimResponse = fetchPaymentClaim(claimId)
}
