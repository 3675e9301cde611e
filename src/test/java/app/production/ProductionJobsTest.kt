/*
 * Walks the part's jobs through the real screens of MainActivity with AppDriver, signed in as the
 * owner. Data is prepared through the API classes or by editing the backend's in-memory tenant
 * through store. The test then navigates by visible texts and waits for texts on screen or for
 * changes in the store. The private waitUntil lets Compose settle between checks and adds the
 * screen to the failure when time runs out. The server starts once per class and is reset before
 * each test, and Koin is stopped after each test so the next activity can start it again.
 */
package app.production

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import app.production.PartBackend.http
import app.production.PartBackend.session
import app.production.api.ProductionApi
import app.serializers.CalculationsApi
import app.serializers.calculate
import app.serializers.createCalculation
import backend.markPaid
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The part's jobs walked from MainActivity against the stand-in backend, as the owner. */
@RunWith(RobolectricTestRunner::class)
class ProductionJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }

    @Before fun fresh() = PartBackend.reset()

    @After fun tearDown() = stopKoin()

    private val store get() = app.backend.store

    /** A confirmed order at [address] with one calculated window; its id. */
    private fun confirmedOrder(address: String = "ул. Мира, 5"): String = runBlocking {
        // This session comes from PartBackend and is separate from the later UI sign-in; it is
        // only used to prepare data.
        val http = http(session())
        // toString of a JSON string keeps its quotes, so they are trimmed off to get the bare id.
        val id = OrderApiClient(http).createOrder(CreateOrderRequest("cus-seed", address))["id"].toString().trim('"')
        val calc = CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = id))
        CalculationsApi(http).calculate(calc.id)
        ProductionApi(http).changeOrderStatus(id, "CONFIRMED", null)
        id
    }

    /**
     * Each screen under the "Ещё" tab is reached by signing in, opening that tab and then tapping
     * the item.
     */
    private fun openMore(item: String) {
        app.signIn()
        app.waitFor("Ещё")
        app.click("Ещё")
        app.waitFor(item)
        app.click(item)
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        // The deadline is 15 seconds from the first check.
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            // The failure names the awaited step and dumps the current screen.
            if (System.currentTimeMillis() > end) throw AssertionError("$what did not happen\n" + app.screen())
            // Letting Compose go idle before sleeping gives pending recompositions and loads a
            // chance to land before the next check.
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** Brings the clickable node showing [text] into view and clicks it. */
    private fun scrollClick(text: String) {
        // Takes the first clickable match, with substring matching, and scrolls it into view
        // first, since lower items may be off screen.
        rule.onAllNodes(hasClickAction() and hasText(text, substring = true))[0].performScrollTo().performClick()
        rule.waitForIdle()
    }

    @Test fun productionListIsFiltered() {
        confirmedOrder()
        openMore("Производство")
        // The CONFIRMED section header shows a count of 1 for the prepared order.
        app.waitFor("ПОДТВЕРЖДЁН · 1")
        app.click("Фильтры")
        app.type("Дата создания от", "2026-1")
        app.click("Показать заказы")
        // An unfinished date is refused with the year-month-day hint instead of loading.
        app.waitFor("Дата: ГГГГ-ММ-ДД")
        app.click("Сбросить фильтры")
        app.type("Адрес / город", "Ленина")
        app.click("Показать заказы")
        // Only the address filter is left after the reset, and it matches no order, so the empty
        // text shows.
        app.waitFor("В производстве нет заказов")
    }

    @Test fun productionStatusIsChangedAndAPaperOpened() {
        val id = confirmedOrder()
        openMore("Производство")
        app.waitFor("ПОДТВЕРЖДЁН · 1")
        app.click("Сменить статус")
        app.click("Оплачен")
        // Waits on the store's copy of the order, so the server really recorded PAID before the
        // screen is checked.
        waitUntil("the status change") { store.owner.tenant.orders.single { it.id == id }.status == "PAID" }
        app.waitFor("ОПЛАЧЕН · 1")
        scrollClick("Документы")
        scrollClick("Карта раскроя")
        app.waitFor("Поделиться")
        // The opened paper counts as shown once a node described as its first page exists in the
        // unmerged tree.
        waitUntil("the paper's page") { rule.onAllNodes(hasContentDescription("Страница 1"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun stockIsReceivedRecountedSearchedAndARemnantReceived() {
        openMore("Склад")
        // The seeded material shows 120; a receipt of 5 gives 125, and a recount to 100 gives 100.
        app.waitFor("На складе: 120")
        app.click("Приход")
        app.type("Количество прихода", "5")
        app.click("Добавить на склад")
        app.waitFor("На складе: 125")
        app.click("Пересчёт")
        app.type("Фактический остаток", "100")
        app.type("Причина расхождения", "пересчёт")
        app.click("Записать пересчёт")
        app.waitFor("На складе: 100")
        app.type("Название или артикул", "Штапик")
        // Searching for another material must drop the frame row from the list.
        waitUntil("the search") { !app.shows("Рама 70 мм") }
        // The search is cleared so the later screens start unfiltered.
        app.type("Название или артикул", "")
        app.click("Обрезки")
        app.click("+ Приход обрезка")
        app.waitFor("Добавить на склад")
        app.type("Название или артикул", "Рама")
        app.waitFor("PL-7001 · Рама 70 мм")
        scrollClick("PL-7001 · Рама 70 мм")
        scrollClick("Базовый / белый")
        app.type("Длина, мм", "1250")
        app.type("Количество, шт", "2")
        scrollClick("Добавить на склад")
        // Waits on the store for a remnant of 1250 mm, so the receipt reached the server before
        // the journal is opened.
        waitUntil("the remnant receipt") { store.owner.tenant.remnants.any { it.lengthMm == 1250 } }
        app.waitFor("Журнал движений")
        app.click("Журнал движений")
        app.waitFor("Рама 70 мм · пересчёт")
        app.waitFor("Рама 70 мм · 1250 мм")
    }

    @Test fun stockAndRemnantsPageOn() {
        val first = store.owner.tenant.stock.first()
        // Adding 100 copies of the first row makes the first page read "Показано 100 из 103", so
        // the seeded stock holds 3 rows.
        repeat(100) { i -> store.owner.tenant.stock += first.copy(id = "stk-p$i", materialName = "Позиция ${i + 1}") }
        // 105 remnant lots are more than one page, so "Показать ещё" must load the rest.
        repeat(105) { i -> store.owner.tenant.remnants += Remnant("rem-p$i", "mat-frame70", "PL-7001", "Обрезок ${i + 1}", lengthMm = 1000, quantity = 1) }
        openMore("Склад")
        app.waitFor("На складе: 120")
        val stock = rule.onNode(hasScrollToNodeAction())
        stock.performScrollToNode(hasText("Показано 100 из 103"))
        app.click("Показать ещё")
        // performScrollToNode throws while the node is absent, so runCatching turns it into a poll
        // until the next page arrives.
        waitUntil("the next stock page") { runCatching { stock.performScrollToNode(hasText("· Позиция 100", substring = true)) }.isSuccess }
        app.click("Обрезки")
        app.waitFor("Обрезок 1")
        val list = rule.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("Показать ещё"))
        app.click("Показать ещё")
        waitUntil("the next page") { runCatching { list.performScrollToNode(hasText("Обрезок 105")) }.isSuccess }
    }

    @Test fun orderStockLengthsAreSaved() {
        val id = confirmedOrder()
        runBlocking {
            http(session()).client.put("/api/v1/profile-systems/sys-pvc70/stock-length-settings") {
                contentType(ContentType.Application.Json)
                setBody(StickLengthSettingsRequest(1500, 4000, 7000, 500, 1))
            }
        }
        app.signIn()
        app.waitFor("Заказы")
        app.click("Заказы")
        // After the reset the prepared order is the only one and shows as 0001.
        app.waitFor("0001")
        app.click("0001")
        app.waitFor("Длины хлыста")
        scrollClick("Длины хлыста")
        app.waitFor("Стандартный хлыст")
        scrollClick("+ длина")
        app.type("Длина, мм", "5500")
        scrollClick("Добавить")
        scrollClick("Сохранить длины")
        // The saved lengths are checked in the store, where the order must hold exactly one custom
        // length of 5500.
        waitUntil("the lengths save") { store.owner.tenant.orders.single { it.id == id }.customLengths.map { it.stickLengthMm } == listOf(5500) }
        // ordering a length waits for the saved drafts (unsaved ones refuse it)
        app.waitFor("Длины хлыста сохранены")
        // The store is marked paid before asking for a suggestion, since an unpaid plan refuses
        // it.
        store.markPaid()
        scrollClick("Подобрать длину")
        app.waitFor("Заказать этой длиной")
        scrollClick("Заказать этой длиной")
        app.waitFor("Заказать хлысты")
    }

    @Test fun profitReportOpensADebtorAndItsPaidOrders() {
        // A confirmed, unpaid order gives the finance screen a remaining amount to open.
        confirmedOrder()
        openMore("Финансы")
        app.waitFor("Остаток к оплате")
        scrollClick("Остаток к оплате")
        app.waitFor("ИСТОРИЯ ПЛАТЕЖЕЙ")
        // Going back returns from the order's payment history to the report.
        app.back()
        app.waitFor("Выручка")
        scrollClick("Оплаченные заказы")
        app.waitFor("Оплаченные заказы · ")
    }

    @Test fun dashboardOpensTheAwaitedPayments() {
        // The confirmed order is awaiting payment, so the dashboard's awaited-payments entry leads
        // to a list.
        confirmedOrder()
        app.signIn()
        app.waitFor("Заказы за период")
        app.click("Ждут оплаты")
        app.waitFor("Ждут оплаты · на сегодня")
    }
}
