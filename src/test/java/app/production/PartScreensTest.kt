package app.production

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.formula.OrderStockLengthsScreen
import app.reports.FinanceScreen
import app.reports.ProfitReportViewModel
import app.formula.ProductionScreen
import app.lengths.StockLengthViewModel
import app.production.api.ProductionApiClient
import app.serializers.CalculationsApi
import app.serializers.calculate
import app.serializers.createCalculation
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.lengths.ProductionViewModel
import app.net.ApiConfig
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import app.production.PartBackend.http
import backend.markPaid
import app.production.PartBackend.scope
import app.production.PartBackend.session
import app.production.api.ProductionApi
import app.remnants.MovementsViewModel
import app.remnants.renderInventoryScreen
import app.tenant.TenantCurrencyProvider
import app.ui.DashboardContent
import app.ui.screens.DashboardViewModel
import app.ui3.AppTheme
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import inventory.api.InventoryApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The part's screens drawn from their view models over the stand-in backend; taps reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartScreensTest {
    @get:Rule
    val rule = createComposeRule()

    @Before
    fun fresh() = PartBackend.reset()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun inventoryRecordsAReceiptFromTheBalanceCard() {
        val session = session()
        val vm = MovementsViewModel(InventoryApi(http(session)), session, scope)
        rule.setContent { AppTheme(false) { renderInventoryScreen({}, {}, vm) } }
        waitForText("Рама 70 мм")
        rule.onAllNodes(hasText("Приход"))[0].performClick()
        waitForText("Количество прихода")
        rule.onNode(hasSetTextAction()).performTextInput("5")
        rule.onNodeWithText("Добавить на склад").performClick()
        waitForText("На складе: 125")
    }
}

