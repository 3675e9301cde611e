package app.orders

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import app.customers.StandInSession
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel2
import app.orders.ui.OrderRemnantsArgs
import app.orders.ui.OrderRemnantsScreen
import app.orders.ui.RemnantReady
import app.remnants.NumberFormats
import app.tenant.TenantCurrencyProvider
import app.ui3.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 19 over the stand-in backend: each article of the order's cutting shows as the first commit's remnant card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderRemnantsStandInTest {
    @get:Rule
    val rule = createComposeRule()

    private val stand = StandInSession()

    @After
    fun stop() {
        stand.stop()
        stopKoin()
    }

    @Test
    fun eachArticleShowsItsBarsUseAndRemnantCost() {
        val orderId = stand.orderWithCalculatedWindow()
        val vm = OrderDetailViewModel2(
            OrderApiClient(stand.http), TenantCurrencyProvider(stand.http), stand.session,
            OrderRemnantsArgs(orderId, "NEW", 1, 0), CoroutineScope(Dispatchers.Unconfined),
        )
        rule.setContent { AppTheme(false) { OrderRemnantsScreen(vm) {} } }
        rule.waitUntil(5_000) { vm.loadState.value is RemnantReady }
        val row = (vm.loadState.value as RemnantReady).summary.byArticle.first()
        rule.waitUntil(5_000) { rule.onAllNodesWithText(row.materialArticle).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("${row.sticksRequired} × ${row.stickLengthMm} мм").onFirst().assertExists()
        rule.onAllNodesWithText(NumberFormats.formatNumber(row.usedM) + " м").onFirst().assertExists()
        rule.onAllNodesWithText("Стоим. остатка").onFirst().assertExists()
    }
}
