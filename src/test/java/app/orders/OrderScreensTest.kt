package app.orders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailScreen
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrdersScreen
import app.orders.ui.OrdersViewModel
import app.remote2.DocumentRepository
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.tenant.TenantCurrencyProvider
import app.ui3.AppTheme
import documents.api.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The orders list and the order card drawn from their view models over a local server; taps reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderScreensTest {
    @get:Rule
    val rule = createComposeRule()

    @Volatile private var archived = false

    private val server = PartServer { method, path, query, _ ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/orders" -> 200 to if (query == "archived=true") """{"data":[]}""" else
                """{"data":[{"id":"o1","customerName":"Петров","address":"ул. Ленина, 1","totalSellingKopecks":1234500,"productionStatus":"NEW"}]}"""
            "GET /api/v1/orders/o1", "POST /api/v1/orders/o1/archive" -> {
                if (method == "POST") archived = true
                200 to """{"id":"o1","customerId":"c1","customerName":"Петров","address":"ул. Ленина, 1","totalSellingKopecks":1234500,"remainderKopecks":1234500,"totalsVersion":${if (archived) 2 else 1},"productionStatus":"NEW"""" +
                    (if (archived) ""","archivedAt":"2026-11-01T10:00:00Z"""" else "") + "}"
            }
            "GET /api/v1/customers/c1" -> 200 to """{"id":"c1","firstName":"Иван","lastName":"Петров","address":"ул. Ленина, 1"}"""
            "POST /api/v1/orders" -> 201 to """{"id":"o8","customerId":"c1","address":"ул. Ленина, 1"}"""
            "GET /api/v1/production/orders/o1/status-history" ->
                200 to """{"data":[{"id":"h1","fromStatus":"NEW","toStatus":"CONFIRMED","changedByName":"Анна"}]}"""
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theListShowsTheOrdersAndSwitchesToTheArchive() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val http = server.http(session)
        val vm = OrdersViewModel(OrderApiClient(http), TenantCurrencyProvider(http), CoroutineScope(Dispatchers.Unconfined))
        val opened = mutableListOf<String>()
        rule.setContent { AppTheme(false) { OrdersScreen({ opened += it }, vm, {}) } }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Петров")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("12 345,00 ₽").assertIsDisplayed()
        rule.onNodeWithText("Петров").performClick()
        assertEquals(listOf("o1"), opened)

        rule.onNodeWithText("Архив").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("В архиве нет заказов")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("← Активные").assertIsDisplayed()
    }

    @Test
    fun theCardArchivesTheOrder() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val http = server.http(session)
        val vm = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            session, "o1", CoroutineScope(Dispatchers.Unconfined),
        )
        rule.setContent { AppTheme(false) { OrderDetailScreen("o1", vm, {}, {}, {}, {}, {}, {}, {}) } }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Перенести в архив")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Сумма заказа").assertExists()
        rule.onNodeWithText("Перенести в архив").performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Заказ перенесён в архив")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Вернуть из архива").assertExists()
    }

    @Test
    fun aNewOrderIsCreatedFromTheFormAndTheStatusHistoryShowsItsChanges() {
        val session = server.session(UserRole.SALES_MANAGER)
        val http = server.http(session)
        val api = OrderApiClient(http)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val newOrder = app.orders.ui.PaymentDraftViewModel(api, "c1", scope, customer.api.CustomerApiClient(http))
        val history = app.orders.ui.OrderDetailViewModel4(api, "o1", scope)
        val created = mutableListOf<String>()
        var screen by androidx.compose.runtime.mutableIntStateOf(0)
        rule.setContent {
            AppTheme(false) {
                when (screen) {
                    0 -> app.formula.OrderScreens("Петров Иван", { created += it }, {}, newOrder)
                    else -> app.orders.ui.OrderStatusHistoryScreen(history)
                }
            }
        }
        rule.onNodeWithText("Шаг 2 из 3 · Объект").assertExists()
        rule.waitUntil(5_000) { newOrder.state.value.address.isNotEmpty() }
        rule.onNodeWithText("Создать заказ").performScrollTo().performClick()
        rule.waitUntil(5_000) { created.isNotEmpty() }
        assertEquals(listOf("o8"), created)

        screen = 1
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Новый → Подтверждён")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theServiceQuantityFormShowsItsHintMarksAnUnreadableQuantityAndSavesAParsedOne() {
        val saved = mutableListOf<Double>()
        val service = com.welnomex.mobile.feature.orders.data.OrderService("Монтаж", 50000, rateKopecks = 50000, computedQuantity = 1.0)
        rule.setContent {
            AppTheme(false) {
                app.orders.ui.renderServiceEditor(service, com.welnomex.mobile.core.money.CurrencyMeta.Unknown, true, null, { saved += it }, {})
            }
        }
        rule.onNodeWithText("Сумма обновится после сохранения", substring = true).assertExists()
        val field = rule.onNode(androidx.compose.ui.test.hasSetTextAction())
        field.performTextReplacement("два")
        rule.onNodeWithText("Сохранить количество").performClick()
        rule.onNodeWithText("Введите количество от 0 до 2147483647").assertExists()
        assertEquals(emptyList<Double>(), saved)
        field.performTextReplacement("3")
        rule.onNodeWithText("Введите количество от 0 до 2147483647").assertDoesNotExist()
        rule.onNodeWithText("Сохранить количество").performClick()
        assertEquals(listOf(3.0), saved)
    }
}
