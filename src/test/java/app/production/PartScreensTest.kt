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
    fun dashboardShowsThePeriodAndOpensTheAwaitedPayments() {
        val session = session()
        runBlocking { OrderApiClient(http(session)).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 5")) }
        val vm = DashboardViewModel(ApiConfig(http(session)), TenantCurrencyProvider(http(session)), scope)
        val buckets = mutableListOf<String>()
        rule.setContent {
            AppTheme(false) {
                val state = vm.uiState.collectAsStateValue()
                DashboardContent(state, vm, {}, { bucket, _, _ -> buckets += bucket })
            }
        }
        waitForText("Заказы за период")
        rule.onNodeWithText("Ждут оплаты").performClick()
        assertEquals(listOf("PENDING"), buckets)
        rule.onNodeWithText("Год").performClick()
        rule.waitUntil(5_000) { vm.uiState.value.period == app.net.PeriodType.YEAR && !vm.uiState.value.isLoading }
    }

    @Test
    fun productionQueueChangesAStatusFromTheCard() {
        val session = session()
        val id = runBlocking {
            val order = OrderApiClient(http(session)).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 5"))
            val orderId = order["id"].toString().trim('"')
            ProductionApi(http(session)).changeOrderStatus(orderId, "CONFIRMED", null)
            orderId
        }
        val vm = ProductionViewModel(ProductionApi(http(session)), TenantCurrencyProvider(http(session)), session, scope)
        val opened = mutableListOf<String>()
        rule.setContent { AppTheme(false) { ProductionScreen({ opened += it }, vm) } }
        waitForText("ПОДТВЕРЖДЁН · 1")
        rule.onNodeWithText("Сменить статус").performClick()
        rule.onNodeWithText("Оплачен").performClick()
        waitForText("ОПЛАЧЕН · 1")
        assertEquals("PAID", PartBackend.backend.store.owner.tenant.orders.single { it.id == id }.status)
    }

    @Test
    // a tall screen: the panel's buttons stand below the fields
    @Config(qualifiers = "w360dp-h1000dp")
    fun productionFiltersTellABadDateAndNarrowTheBoard() {
        val session = session()
        runBlocking {
            val order = OrderApiClient(http(session)).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 5"))
            ProductionApi(http(session)).changeOrderStatus(order["id"].toString().trim('"'), "CONFIRMED", null)
        }
        val vm = ProductionViewModel(ProductionApi(http(session)), TenantCurrencyProvider(http(session)), session, scope)
        rule.setContent { AppTheme(false) { ProductionScreen({}, vm) } }
        waitForText("ПОДТВЕРЖДЁН · 1")
        rule.onNodeWithText("Фильтры").performClick()
        rule.onNode(hasSetTextAction() and hasText("Дата создания от", substring = true)).performTextInput("2026-1")
        rule.onNodeWithText("Показать заказы").performClick()
        waitForText("Дата: ГГГГ-ММ-ДД")
        assertEquals("", vm.uiState.value.filters.dateFrom)
        rule.onNodeWithText("Сбросить фильтры").performClick()
        rule.onNode(hasSetTextAction() and hasText("Адрес / город", substring = true)).performTextInput("Ленина")
        rule.onNodeWithText("Показать заказы").performClick()
        waitForText("В производстве нет заказов")
        assertEquals("Ленина", vm.uiState.value.filters.address)
    }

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

    @Test
    fun stockLengthsAreAddedAndSavedOnTheScreen() {
        val session = session()
        val http = http(session)
        val orderId = runBlocking {
            val id = OrderApiClient(http).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 5"))["id"].toString().trim('"')
            val calc = CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = id))
            CalculationsApi(http).calculate(calc.id)
            http.client.put("/api/v1/profile-systems/sys-pvc70/stock-length-settings") {
                contentType(ContentType.Application.Json)
                setBody(StickLengthSettingsRequest(1500, 4000, 7000, 500, 1))
            }
            id
        }
        val vm = StockLengthViewModel(ProductionApiClient(http), TenantCurrencyProvider(http), session, orderId, "NEW", scope)
        rule.setContent { AppTheme(false) { OrderStockLengthsScreen(vm) } }
        waitForText("+ длина")
        rule.onAllNodes(hasText("+ длина"))[0].performClick()
        rule.onNode(hasSetTextAction()).performTextInput("5500")
        rule.onNodeWithText("Добавить").performClick()
        waitForText("5500 мм")
        rule.onNodeWithText("Сохранить длины").performScrollTo().performClick()
        waitForText("Длины хлыста сохранены")
        assertEquals(listOf(5500), PartBackend.backend.store.owner.tenant.orders.single().customLengths.map { it.stickLengthMm })
        PartBackend.backend.store.markPaid()
        rule.onNodeWithText("Подобрать длину").performScrollTo().performClick()
        waitForText("Заказать этой длиной")
        rule.onAllNodes(hasText("Заказать этой длиной"))[0].performScrollTo().performClick()
        waitForText("Заказать хлысты")
    }

    @Test
    fun financesOpenThePaidOrdersAndADebtor() {
        val session = session()
        val http = http(session)
        val orderId = runBlocking {
            val id = OrderApiClient(http).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 5"))["id"].toString().trim('"')
            val calc = CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = id))
            CalculationsApi(http).calculate(calc.id)
            id
        }
        val vm = ProfitReportViewModel(app.httpclient.HttpClientHolder(http), OrderApiClient(http), TenantCurrencyProvider(http), session, scope = scope)
        val opened = mutableListOf<String>()
        rule.setContent { AppTheme(false) { FinanceScreen({ bucket, from, to -> opened += "$bucket $from $to" }, { opened += it }, vm) } }
        waitForText("Выручка")
        rule.onNodeWithText("Оплаченные заказы").performScrollTo().performClick()
        val meta = (vm.state.value.report as app.reports.ContentState).report.meta
        assertEquals("PAID ${meta.dateFrom} ${meta.dateTo}", opened.single())
        waitForText("Остаток к оплате")
        rule.onNodeWithText("Остаток к оплате", substring = true).performScrollTo().performClick()
        assertEquals(orderId, opened.last())
    }
}

@Composable
private fun <T> kotlinx.coroutines.flow.StateFlow<T>.collectAsStateValue(): T = collectAsState().value
