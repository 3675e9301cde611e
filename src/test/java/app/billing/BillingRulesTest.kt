/*
 * Checks the billing rules on a fixed list of four plans and on a BillingUiState built directly. A
 * BillingViewModel is started as a technologist to show that it skips loading. Periods, plan order
 * and selection come from the state's methods; months and money as shown come from formatMonths,
 * formatAmount and DisplayFormatter.
 */
package app.billing

import api.ApiClient
import app.billing.model.distinctPeriods
import app.billing.ui.BillingUiState
import app.billing.ui.BillingViewModel
import app.billing.ui.DisplayFormatter
import app.billing.ui.formatAmount
import app.billing.ui.formatMonths
import app.customers.StandInSession
import app.mapping2.UserRole
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of the billing screens: periods and plans offered, months and money as shown, who may pay. */
class BillingRulesTest {
    /**
     * Prices are in minor units, so 60_000 shows as 600,00. The free plan has no period months, so
     * it belongs to no period.
     */
    private val plans = listOf(
        PaymentPlan("b", "BUSINESS", "Бизнес", 60_000, "TJS", "MONTH", 1),
        PaymentPlan("s", "START", "Старт", 30_000, "TJS", "MONTH", 1),
        PaymentPlan("y", "BUSINESS", "Бизнес на год", 600_000, "TJS", "YEAR", 12),
        PaymentPlan("f", "FREE", "Бесплатный", 0, "TJS", "", null),
    )

    /**
     * months is the selected period and "y" the selected plan id; the instructions carry the plans
     * above.
     */
    private fun state(months: Int?) = BillingUiState(
        true, false, false, null, PaymentInstructionsResponse(plans = plans), null, false, null, null, months, "y",
    )

    @Test
    fun plansAreOfferedByPaidPeriodCheaperFirst() {
        // Periods 1 and 12 in ascending order; the free plan's null period adds none.
        assertEquals(listOf(1, 12), distinctPeriods(plans))
        // Period 1 lists Start before Business by price, 30 000 before 60 000.
        assertEquals(listOf("s", "b"), state(1).availablePlans().map { it.planId })
        // A plan chosen under another period is not the chosen one here.
        assertNull(state(1).selectedPlan())
        assertEquals("y", state(12).selectedPlan()?.planId)
        // With no period chosen, no plans are offered.
        assertEquals(emptyList<PaymentPlan>(), state(null).availablePlans())
    }

    @Test
    fun monthsAndMoneyReadAsRussian() {
        // Russian plural forms: 1 and 21 take one form, 3 another, and 5 and 11 a third.
        assertEquals(listOf("1 месяц", "3 месяца", "5 месяцев", "11 месяцев", "21 месяц"), listOf(1, 3, 5, 11, 21).map(::formatMonths))
        // A lower-case, padded currency code is still accepted and shown as its symbol.
        assertEquals("600,00 смн", formatAmount(60_000, "tjs "))
        // Trims the text and swaps the dot for a comma.
        assertEquals("12,50", DisplayFormatter.formatAmount(" 12.50 "))
        assertEquals("31.12.2026", DisplayFormatter.formatDate("2026-12-31"))
        // An empty date shows as a dash.
        assertEquals("—", DisplayFormatter.formatDate(""))
    }

    @Test
    fun onlyOwnersAndSalesManagersLoadThePayment() {
        val standIn = StandInSession(UserRole.TECHNOLOGIST)
        try {
            val vm = BillingViewModel(ApiClient(standIn.http), standIn.session, CoroutineScope(Dispatchers.Unconfined))
            // A technologist cannot pay, so the view model neither loads nor holds instructions.
            assertFalse(vm.uiState.value.canPay)
            assertFalse(vm.uiState.value.isLoading)
            assertNull(vm.uiState.value.instructions)
        } finally {
            standIn.stop()
        }
    }
}
