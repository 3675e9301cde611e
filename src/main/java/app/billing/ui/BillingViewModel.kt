/*
 * Drives the billing screen. It gates access by session role, loads payment instructions, then
 * entitlements, then the open claim's status. Every step writes into one MutableStateFlow through
 * update, and each step changes only its own fields. A failed instructions load stores the failure
 * and stops there. Selecting a period or a plan changes only local state, checked against
 * availablePlans.
 */
package app.billing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.safeApiCall
import app.billing.model.distinctPeriods
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.feature.billing.data.OpenPaymentClaim
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillingViewModel(
    private val api: ApiClient,
    session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A scope passed in replaces viewModelScope for every load.
     */
    private val scope = scope ?: viewModelScope

    private val state = MutableStateFlow(
        run {
            val role = session.lastSession.value?.role
            // Only owners and sales managers may pay. A missing session or any other role leaves
            // canPay and isLoading false, and no load starts.
            val isAllowed = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER
            BillingUiState(
                canPay = isAllowed,
                isLoading = isAllowed,
                refreshing = false,
                failure = null,
                instructions = null,
                entitlements = null,
                entitlementsFailed = false,
                openClaim = null,
                openClaimError = null,
                selectedMonths = null,
                selectedPlanId = null,
            )
        }
    )
    val uiState = state.asStateFlow()

    init {
        if (state.value.canPay) {
            // The first load shows the loader rather than the refresh indicator.
            setRefreshing(true)
        }
    }

    /** Reloads the billing data; [buttonPressed] shows the loader instead of the refresh indicator. */
    fun setRefreshing(buttonPressed: Boolean) {
        // The old failure is cleared before the call, so a retry hides the previous error, while
        // old instructions stay until they are replaced.
        state.update {
            it.copy(
                isLoading = buttonPressed,
                refreshing = !buttonPressed,
                failure = null,
            )
        }
        scope.launch {
            val result = safeApiCall { api.paymentInstructions() }
            var loaded: PaymentInstructionsResponse? = null
            result.fold(
                onSuccess = { instructions -> loaded = instructions },
                onFailure = { error ->
                    state.update {
                        it.copy(
                            isLoading = false,
                            refreshing = false,
                            failure = error,
                        )
                    }
                },
            )
            // This runs only on success; applyInstructions clears the loading flags itself.
            loaded?.let { applyInstructions(it) }
        }
    }

    /** Chooses the payment period; a chosen plan of another period is dropped. */
    fun selectMonths(months: Int) {
        state.update { it.copy(selectedMonths = months) }
        // The check reads the state just written, so it uses the new period. For example, with a
        // 12-month plan chosen and 1 month then picked, the plan drops out of availablePlans and
        // its id is cleared.
        if (state.value.selectedPlan() == null) state.update { it.copy(selectedPlanId = null) }
    }

    /** Chooses the plan to pay for. */
    fun selectPlan(plan: PaymentPlan) = state.update { it.copy(selectedPlanId = plan.planId) }

    private suspend fun loadEntitlements() {
        // A failure clears earlier entitlements and sets its own flag instead of failure, so the
        // rest of the screen stays shown.
        safeApiCall { api.planEntitlements() }.fold(
            onSuccess = { res ->
                state.update { it.copy(entitlements = res, entitlementsFailed = false) }
            },
            onFailure = { _ -> state.update { it.copy(entitlements = null, entitlementsFailed = true) } },
        )
    }

    private suspend fun loadOpenClaim(open: OpenPaymentClaim?) {
        if (open == null) {
            // With no open claim, any earlier claim and error are cleared.
            state.update { it.copy(openClaim = null, openClaimError = null) }
            return
        }
        val claimId = open.id
        safeApiCall { api.claimStatus(claimId) }.fold(
            onSuccess = { claim ->
                state.update { it.copy(openClaim = claim, openClaimError = null) }
            },
            onFailure = { error ->
                val msg = when (error) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Войдите в аккаунт снова"
                    is ServerFailure -> when (error.statusCode) {
                        // Only 403 and 404 get their own messages; every other server status falls
                        // back to the generic retry text.
                        403 -> "Оплатой подписки занимаются владелец компании и менеджер по продажам"
                        404 -> "Заявка не найдена. Обновите экран"
                        else -> "Тарифы и реквизиты не загрузились. Попробуйте ещё раз"
                    }
                }
                state.update { it.copy(openClaim = null, openClaimError = msg) }
            }
        )
    }

    private suspend fun applyInstructions(instructions: PaymentInstructionsResponse) {
        state.update {
            // Keep the chosen period if the new plans still offer it, else take the first one
            val periods = distinctPeriods(instructions.plans)
            val current = it.selectedMonths
            // For example, with 3 selected and new periods 1 then 12, the result is 1. With no
            // plans at all it is null, which empties availablePlans.
            val nextMonths = if (current != null && current in periods) {
                current
            } else {
                periods.firstOrNull()
            }
            it.copy(
                isLoading = false,
                refreshing = false,
                failure = null,
                instructions = instructions,
                selectedMonths = nextMonths,
            )
        }
        // These run one after another in the same coroutine, so a slow entitlements call delays
        // the claim status.
        loadEntitlements()
        loadOpenClaim(instructions.openClaim)
    }
}
