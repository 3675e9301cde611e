package app.orders

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.calculation.OrderCostViewModel
import app.customers.StandInSession
import app.network.modules.HttpHolder
import app.tenant.TenantCurrencyProvider
import app.ui.OrderCostScreen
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

/** Job 18 over the stand-in backend: the cost screen draws each position with its card and opens its price breakdown on a tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderCostStandInTest {
    @get:Rule
    val rule = createComposeRule()

    private val stand = StandInSession()

    @After
    fun stop() {
        stand.stop()
        stopKoin()
    }

    @Test
    fun eachPositionShowsItsCardAndItsBreakdownOnATap() {
        val orderId = stand.orderWithCalculatedWindow()
        val cost = OrderCostViewModel(HttpHolder(stand.http), TenantCurrencyProvider(stand.http), stand.session, orderId, CoroutineScope(Dispatchers.Unconfined))
        rule.setContent { AppTheme(false) { OrderCostScreen(cost) } }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Окно")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("1200×1400 мм · 1 шт").assertExists()
        rule.onNodeWithText("Нажмите — покажем, из чего сложилась цена").performScrollTo().performClick()
        rule.onNodeWithText("Цена продажи").performScrollTo().assertExists()
    }
}
