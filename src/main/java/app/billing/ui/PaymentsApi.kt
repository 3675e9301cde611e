package app.billing.ui

import api.ApiClient
import api.PagedApiFetcher
import com.welnomex.mobile.feature.billing.data.PaymentClaimPageResponse
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PaymentPlan

/** A plan's price for a number of months, with the instructions it was read from. */
data class PlanQuote(
    val plan: PaymentPlan,
    val months: Int,
    val amountMinor: Long,
    val instructions: PaymentInstructionsResponse,
)

/** The payment-claim calls of the billing screens (`api.payments()`). */
class PaymentsApi(private val api: ApiClient) {
    /** GET /api/v1/billing/payment-claims?page&size=20: the company's claims, newest first. */
    suspend fun listMyClaims(page: Int): PaymentClaimPageResponse =
        PagedApiFetcher(page, api).invoke() as PaymentClaimPageResponse

    /**
     * The price of [planId] for [months]. The code names no endpoint for it, so it is read from the
     * payment instructions: the plan's price for each of its periods in [months]. An unknown plan or a
     * number of months that is not a whole number of its periods fails like a 404 would.
     */
    suspend fun quotePlan(planId: String, months: Int): PlanQuote {
        val instructions = api.paymentInstructions()
        val plan = instructions.plans.firstOrNull { it.planId == planId }
            ?: throw NoSuchElementException("Тариф не найден")
        val period = plan.periodMonths?.takeIf { it > 0 } ?: 1
        require(months > 0 && months % period == 0) { "Неверный срок" }
        return PlanQuote(plan, months, plan.priceMinor * (months / period), instructions)
    }
}

fun ApiClient.payments(): PaymentsApi = PaymentsApi(this)
