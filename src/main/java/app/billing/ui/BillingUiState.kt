/*
 * Holds one immutable snapshot of the billing screen and derives from it the plans on offer and
 * the chosen plan. The view model replaces it through copy. Both derived values are recomputed on
 * each call from instructions, selectedMonths and selectedPlanId.
 */
package app.billing.ui

import api.result.Failure
import app.billing.model.filterPaidPlans
import app.billing.model.sortKey
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.billing.data.PlanEntitlementsResponse

data class BillingUiState(
    val canPay: Boolean,
    val isLoading: Boolean,
    val refreshing: Boolean,
    val failure: Failure?,
    val instructions: PaymentInstructionsResponse?,
    val entitlements: PlanEntitlementsResponse?,
    val entitlementsFailed: Boolean,
    val openClaim: PaymentClaimResponse?,
    val openClaimError: String?,
    val selectedMonths: Int?,
    val selectedPlanId: String?,
) {
    fun availablePlans(): List<PaymentPlan> {
        val plans = instructions?.plans ?: emptyList()
        // With no chosen period the list is empty even when instructions carry plans, so
        // selectedPlan then returns null as well.
        val selected = selectedMonths ?: return emptyList()

        return filterPaidPlans(plans)
            .filter { plan -> plan.periodMonths == selected }
            .sortedBy { it.sortKey }
    }

    fun selectedPlan(): PaymentPlan? {
        val planId = selectedPlanId
        // Searching only the filtered plans of the current period yields null for a null id or for
        // an id from another period.
        return availablePlans().find { it.planId == planId }
    }
}
