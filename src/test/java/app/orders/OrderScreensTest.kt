package app.orders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.customers.StandInSession
import app.mapping2.UserRole
import backend.listItem
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailScreen
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrdersScreen
import app.orders.ui.OrdersViewModel
import app.remote2.DocumentRepository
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

/** The orders list and the order card drawn from their view models over the stand-in backend; taps reach its store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private var stand = StandInSession()

    @After
    fun stop() = stand.stop()

    private val tenant get() = stand.backend.store.owner.tenant

    @Test
    fun theListShowsTheOrdersAndSwitchesToTheArchive() {
        val orderId = stand.postForId("/api/v1/orders", """{"customerId":"cus-seed","address":"ул. Ленина, 1"}""")
        val name = tenant.listItem(tenant.orders.single()).customerName
        val http = stand.http
        val vm = OrdersViewModel(OrderApiClient(http), TenantCurrencyProvider(http), CoroutineScope(Dispatchers.Unconfined))
        val opened = mutableListOf<String>()
        rule.setContent { AppTheme(false) { OrdersScreen({ opened += it }, vm, {}) } }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(name)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(name).performClick()
        assertEquals(listOf(orderId), opened)

        rule.onNodeWithText("Архив").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("В архиве нет заказов")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("← Активные").assertIsDisplayed()
    }

    @Test
    fun theCardArchivesTheOrder() {
        val orderId = stand.orderWithCalculatedWindow()
        val http = stand.http
        val vm = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            stand.session, orderId, CoroutineScope(Dispatchers.Unconfined),
        )
        rule.setContent { AppTheme(false) { OrderDetailScreen(orderId, vm, {}, {}, {}, {}, {}, {}, {}) } }
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Перенести в архив")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Сумма заказа").assertExists()
        rule.onNodeWithText("Перенести в архив").performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Заказ перенесён в архив")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Вернуть из архива").assertExists()
        assertEquals(true, tenant.orders.single().archivedAt != null)
    }

    @Test
    fun aNewOrderIsCreatedFromTheFormAndTheStatusHistoryShowsItsChanges() {
        stand.stop()
        stand = StandInSession(UserRole.SALES_MANAGER)
        val http = stand.http
        val api = OrderApiClient(http)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val newOrder = app.orders.ui.PaymentDraftViewModel(api, "cus-seed", scope, customer.api.CustomerApiClient(http))
        val created = mutableListOf<String>()
        var screen by androidx.compose.runtime.mutableIntStateOf(0)
        rule.setContent {
            AppTheme(false) {
                when (screen) {
                    0 -> app.formula.OrderScreens("Саидова Мадина", { created += it }, {}, newOrder)
                    else -> app.orders.ui.OrderStatusHistoryScreen(app.orders.ui.OrderDetailViewModel4(api, created.single(), scope))
                }
            }
        }
        rule.onNodeWithText("Шаг 2 из 3 · Объект").assertExists()
        rule.waitUntil(5_000) { newOrder.state.value.address.isNotEmpty() }
        rule.onNodeWithText("Создать заказ").performScrollTo().performClick()
        rule.waitUntil(5_000) { created.isNotEmpty() }
        val order = tenant.orders.single()
        assertEquals(listOf(order.id), created)

        screen = 1
        rule.waitUntil(5_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(order.createdBy.name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Новый").assertExists()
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
