/*
 * Drives the billing screens in Compose under Robolectric against StandInSession's backend, using
 * real BillingViewModel, ClaimHistoryViewModel and PlanDetailsViewModel instances on an ApiClient
 * over its HTTP client. The view models run on an Unconfined scope, so their requests start on the
 * calling thread. The tests then poll with waitUntil for text or state. One test seeds 25 claims
 * into the owner's tenant before any screen loads, which fixes the page sizes and counts it
 * expects. The other reads the quote a PlanDetailsViewModel builds from a plan id and a month
 * count.
 */
package app.billing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import api.ApiClient
import api.result.NetworkFailure
import app.billing.ui.BillingScreen
import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryScreen
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsRoute
import app.billing.ui.PlanDetailsViewModel
import app.customers.StandInSession
import app.ui3.AppTheme
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35 against the stand-in backend (which answers unpaid: a trial): the plan with the payment
 * instructions, a plan chosen for the claim form and its price quote, the claim history page by page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingJobTest {
    /**
     * Hosts setContent and provides the node lookups and waitUntil used below.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * A new session for each test instance, released in stop after each test.
     */
    private val standIn = StandInSession()
    private val api = ApiClient(standIn.http)
    /**
     * Unconfined: coroutine work begins on the caller's thread with no dispatcher hop, so no
     * looper has to be driven.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = standIn.stop()

    /**
     * Matches a substring because labels may carry more text around the phrase; fails after 15
     * seconds if the text never appears.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun thePlanPlansAndHistoryAreShown() {
        // Claims go straight into the backend's store before any view model loads, so the history
        // sees all 25.
        val tenant = standIn.backend.store.userByEmail("owner@example.com")!!.tenant
        // 25 earlier claims: the history shows 20, then the rest.
        repeat(25) { i ->
            tenant.claims += PaymentClaimResponse(id = "clm-$i", status = "REJECTED", paymentCode = tenant.paymentCode, planCode = "START", periodMonths = 1)
        }
        val billing = BillingViewModel(api, standIn.session, scope)
        val history = ClaimHistoryViewModel(api, standIn.session, scope)
        // The history link's callback sets this to 1, and recomposition swaps BillingScreen for
        // ClaimHistoryScreen.
        var screen by mutableIntStateOf(0)
        rule.setContent {
            AppTheme(false) {
                if (screen == 0) BillingScreen({ screen = 1 }, { _, _ -> }, billing)
                else ClaimHistoryScreen(history)
            }
        }
        // Unpaid: the trial plan, no paid period, the plans of the first period.
        waitForText("Пробный период")
        rule.onNodeWithText("ВАШ ТАРИФ").assertExists()
        rule.onNodeWithText("Оплачен до").assertExists()
        // The tenant's payment code from the store must appear in the shown payment instructions.
        rule.onNodeWithText(tenant.paymentCode).assertExists()

        rule.onNodeWithText("История заявок ›").performScrollTo().performClick()
        // The first page holds 20 of the 25 claims.
        rule.waitUntil(15_000) { history.stateFlow.value.claims.size == 20 }
        // The header counts all 25 claims, not only the loaded page.
        rule.onNodeWithText("ЗАЯВКИ · 25").assertExists()
        rule.onNodeWithText("Показать ещё").performScrollTo().performClick()
        // Show more fetches the remaining 5, after which hasMore is false.
        rule.waitUntil(15_000) { history.stateFlow.value.claims.size == 25 }
        assertEquals(false, history.stateFlow.value.hasMore)
    }

    @Test
    fun theClaimFormQuotesThePlanFromThePaymentInstructions() {
        // 12 months is one whole period of the yearly plan, so a quote is expected.
        val year = PlanDetailsViewModel(api, "plan-business-year", 12, scope)
        StandInSession.waitUntil { year.stateFlow.value.line != null }
        val quoted = year.stateFlow.value
        // The amount is formatted with a comma as the decimal separator.
        assertEquals("6000,00", quoted.amount)
        assertEquals("Бизнес на год", quoted.plan?.name)
        // Channels keep the backend's order, and the chosen channel equals the first one listed.
        assertEquals(listOf("ALIF_WALLET", "ALIF_CARD", "DC"), quoted.wallets.map { it.channel })
        assertEquals("ALIF_WALLET", quoted.channel)
        assertEquals(false, quoted.nothingToPay)

        // Two years of the monthly plan are 24 of its months; 5 months of the yearly plan are not a whole period.
        val wrong = PlanDetailsViewModel(api, "plan-business-year", 5, scope)
        // 5 months is not a whole period of the yearly plan, so the quote request fails, and the
        // view model reports this as NetworkFailure.
        StandInSession.waitUntil { wrong.stateFlow.value.loadFailure != null }
        assertEquals(NetworkFailure, wrong.stateFlow.value.loadFailure)
        // After the failure, neither an amount nor a quote line is kept.
        assertEquals("", wrong.stateFlow.value.amount)
        assertNull(wrong.stateFlow.value.line)
    }
}
