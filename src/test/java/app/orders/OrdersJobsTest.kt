package app.orders

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.OrderRec
import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Jobs 13 to 19 (orders) from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }

    @After fun tearDown() = stopKoin()

    private val store get() = app.backend.store

    /** An order of the seeded customer at [address], straight in the stand-in's store. */
    private fun seedOrder(address: String, archived: Boolean = false): OrderRec {
        val owner = store.owner
        val tenant = owner.tenant
        return OrderRec(store.newId("ord"), "%04d".format(tenant.orders.size + 1), "cus-seed", address, store.now(), owner).also {
            if (archived) it.archivedAt = store.now()
            tenant.orders += it
        }
    }

    /** Scrolls to the clickable node showing [text] and clicks it. */
    private fun tap(text: String) {
        val node = rule.onAllNodes(hasClickAction() and hasText(text, substring = true))[0]
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    /**
     * Opens an editor by its [link] and types [value] into its field: a tap that lands while the last save is still
     * being applied is dropped by the card (one action at a time), so it is taken again until the field shows.
     */
    private fun edit(link: String, label: String, value: String) {
        val end = System.currentTimeMillis() + 15_000
        while (rule.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "«$label» did not open from «$link»\n${app.screen()}" }
            if (rule.onAllNodes(hasClickAction() and hasText(link, substring = true)).fetchSemanticsNodes().isNotEmpty()) app.click(link)
            Thread.sleep(300)
            rule.waitForIdle()
        }
        app.type(label, value)
    }

    /** POSTs [json] to the stand-in as the owner and returns the "id" of the answer. */
    private fun post(path: String, json: String): String {
        val session = store.openSession(store.owner)
        val request = HttpRequest.newBuilder(URI.create(app.backend.baseUrl + path.removePrefix("/")))
            .header("Authorization", "Bearer " + session.access).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json)).build()
        val body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        return Json.parseToJsonElement(body).jsonObject.getValue("id").jsonPrimitive.content
    }

    /** An order at [address] with one calculated window: what its cost and remnants are made of. */
    private fun calculatedOrder(address: String): OrderRec {
        val order = seedOrder(address)
        val tenant = store.owner.tenant
        val system = tenant.systems.first { "WINDOW" in it.applicableProductTypes }.id
        val calc = post(
            "/api/v1/calculations",
            """{"customerId":"cus-seed","productType":"WINDOW","widthMm":1200,"heightMm":1400,"lanviTixId":"$system","glazingId":"${tenant.glazings.first().id}","orderId":"${order.id}"}""",
        )
        post("/api/v1/calculations/$calc/calculate", "{}")
        return order
    }

    /** Signs in and opens the card of [order] from the orders list (its row shows the order's number). */
    private fun openCard(order: OrderRec) {
        app.signIn()
        app.waitFor("Заказы")
        app.click("Заказы")
        app.waitFor(order.number)
        tap(order.number)
        app.waitFor(order.address)
    }

    /** Waits, in real time, until the stand-in's state shows [check]. */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("the stand-in's state did not change\n" + app.screen())
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test fun job13TheListShowsActiveOrdersAndTheArchive() {
        val active = seedOrder("ул. Списочная, 1")
        val archived = seedOrder("ул. Архивная, 2", archived = true)
        app.signIn()
        app.waitFor("Заказы")
        app.click("Заказы")
        app.waitFor(active.number)
        check(!app.shows(archived.number))
        app.click("Архив")
        app.waitFor(archived.number)
        // Back from a card, the list is loaded again: an order archived there leaves it, one added meanwhile shows.
        app.click("← Активные")
        app.waitFor(active.number)
        tap(active.number)
        app.waitFor(active.address)
        val added = seedOrder("ул. Новая, 8")
        // The card's late parts (the payments, the documents) move the link down when they come: the tap waits for them.
        app.waitFor("Платежей пока нет")
        app.waitFor("Сформировать КП")
        tap("Перенести в архив")
        waitUntil { active.archivedAt != null }
        app.waitFor("Вернуть из архива")
        app.back()
        app.waitFor(added.number)
        check(!app.shows(active.number))
    }

    @Test fun job15TheCardEditsTheOrderItsServicesAndExpensesAndArchivesIt() {
        val order = calculatedOrder("ул. Карточная, 3")
        order.services += OrderService("Монтаж", 50000, null, "PER_ITEM", 50000, 1.0)
        openCard(order)
        // A negotiated price is set, then removed, through the first commit's links.
        edit("Задать договорную цену", "Договорная цена", "1500")
        tap("Сохранить")
        waitUntil { order.negotiated == 150000L }
        app.waitFor("Договорная цена сохранена")
        tap("Убрать")
        waitUntil { order.negotiated == null }
        // The card shows what the server saved before the next editor opens.
        app.waitFor("Договорная цена убрана")
        // The first commit's editing links: the deadline and the order's date through their editors.
        edit("+ Срок сдачи", "Срок сдачи", "01.02.2027")
        tap("Сохранить")
        waitUntil { order.deadlineDate == "2027-02-01" }
        app.waitFor("Изменить срок")
        edit("Изменить дату заказа", "Дата заказа", "05.01.2026")
        tap("Сохранить")
        waitUntil { order.createdAt.toString().startsWith("2026-01-05") }
        app.waitFor("05.01.2026")
        // The order's own markup.
        edit("Задать свою", "Наценка, %", "15")
        tap("Сохранить")
        waitUntil { order.markupPercent == 15 }
        app.waitFor("Изменить наценку")
        // A service's quantity, typed, then raised by the stepper's «+».
        edit("Изменить количество", "Количество", "2")
        app.click("+")
        tap("Сохранить количество")
        waitUntil { order.services.single().computedQuantity == 3.0 }
        // The services editor of the first commit's services block: a line's price.
        edit("Изменить услуги", "Цена услуги", "600")
        tap("Сохранить")
        waitUntil { order.services.single().priceKopecks == 60000L }
        app.waitFor("Сохранено")
        // An internal expense is added, changed and moved to the services; a service moves to the expenses.
        edit("Добавить расход", "Название расхода", "Такси")
        app.type("Сумма", "1500")
        tap("Сохранить")
        waitUntil { order.expenses.singleOrNull()?.amountKopecks == 150000L }
        app.waitFor("Расход добавлен")
        edit("Изменить", "Сумма", "2000")
        tap("Сохранить")
        waitUntil { order.expenses.single().amountKopecks == 200000L }
        app.waitFor("Расход изменён")
        tap("В услуги")
        app.waitFor("Сумма заказа станет")
        tap("Сохранить")
        waitUntil { order.expenses.isEmpty() && order.services.any { it.name == "Такси" } }
        app.waitFor("Расход перенесён в услуги")
        tap("Перенести во внутренние расходы")
        app.waitFor("Сумма заказа станет")
        tap("Сохранить")
        waitUntil { order.expenses.any { it.name == "Монтаж" } }
        app.waitFor("Услуга перенесена во внутренние расходы")
        // The prices are recalculated after the confirmation.
        tap("Пересчитать цены")
        app.waitFor("Пересчитать цены?")
        app.click("Пересчитать")
        app.waitFor("Позиций пересчитано")
        tap("Перенести в архив")
        waitUntil { order.archivedAt != null }
        app.waitFor("Вернуть из архива")
        tap("Вернуть из архива")
        waitUntil { order.archivedAt == null }
        app.waitFor("Перенести в архив")
    }

    @Test fun job16PaymentsAreAddedInTheirCurrencyAndReversedFromTheCard() {
        val order = seedOrder("ул. Платёжная, 4")
        openCard(order)
        // The ledger loads after the card; its empty history comes with the button.
        app.waitFor("Платежей пока нет")
        // A payment in the order's currency; the same again is a possible repeat the server asks to confirm.
        fun pay(amount: String) {
            tap("Добавить платёж")
            app.type("Полученная сумма", amount)
            // The form's hint gives way once the server's quote for the amount has come.
            waitUntil { listOf("Введите полученную сумму", "Дождитесь расчёта", "Проверьте сумму и курс").none(app::shows) }
            tap("Добавить платёж")
        }
        pay("500")
        waitUntil { order.payments.size == 1 }
        check(order.payments.single().receivedAmountMinor == 50000L)
        // The form gives way to the button again once the app has the server's answer.
        app.waitFor("Платёж сохранён")
        pay("500")
        app.waitFor("Такой платёж уже есть")
        tap("Всё верно, сохранить")
        waitUntil { order.payments.size == 2 }
        app.waitFor("Платёж сохранён")
        // A payment in roubles at the rate typed: the order is credited in its own currency.
        tap("Добавить платёж")
        tap("Валюта: TJS")
        tap("RUB · ")
        app.type("Полученная сумма", "1000")
        tap("Изменить курс")
        app.type("Курс: 1 TJS в RUB", "8,5")
        app.waitFor("В счёт заказа")
        tap("Добавить платёж")
        waitUntil { order.payments.size == 3 }
        check(order.payments.last().let { it.receivedCurrency == "RUB" && it.creditedAmountMinor == 11765L })
        // The newest entry is reversed with its reason.
        app.waitFor("Зачтено")
        tap("Подробнее")
        app.type("Причина отмены", "Ошибочно внесён")
        tap("Подтвердить отмену записи")
        waitUntil { order.payments.any { it.kind == "REVERSAL" && it.reason == "Ошибочно внесён" } }
        app.waitFor("Отмена записи сохранена")
    }

    @Test fun job17TheStatusMovesOnFromTheCardAndShowsInTheHistory() {
        val order = calculatedOrder("ул. Историческая, 5")
        order.history += OrderStatusHistoryItem(store.newId("hst"), null, "NEW", null, store.owner.id, "Анна Статусная", store.now())
        openCard(order)
        tap("Сменить статус")
        tap("Подтверждён")
        app.type("Комментарий", "Клиент согласен")
        tap("Сохранить")
        waitUntil { order.status == "CONFIRMED" }
        app.waitFor("Статус изменён")
        tap("История статусов")
        app.waitFor("Анна Статусная")
        app.waitFor("Новый → Подтверждён")
        app.waitFor("Клиент согласен")
        // The profit report counts an order once it has left «Новый».
        app.back()
        app.waitFor("Сменить статус")
        app.back()
        app.waitFor("Ещё")
        app.click("Ещё")
        app.waitFor("Финансы")
        app.click("Финансы")
        app.waitFor("№ " + order.number)
    }

    @Test fun job18TheCostShowsEachPositionsCard() {
        openCard(calculatedOrder("ул. Расчётная, 6"))
        tap("Показать подробный расчёт")
        app.waitFor("1200×1400 мм · 1 шт")
        tap("Нажмите — покажем, из чего сложилась цена")
        app.waitFor("Цена продажи")
    }

    @Test fun job19TheRemnantsShowEachArticlesCard() {
        val order = calculatedOrder("ул. Раскройная, 7")
        openCard(order)
        tap("Остатки раскроя")
        app.waitFor("Хлыстов")
        app.waitFor("Стоим. остатка")
        // The summary scrolls down to the way back to the card.
        rule.onNode(hasText("Назад к заказу")).performScrollTo().assertIsDisplayed().performClick()
        app.waitFor("Остатки раскроя")
        check(app.shows(order.address))
    }

    @Test fun job14ANewOrderIsCreatedForACustomerFromTheList() {
        val tenant = store.owner.tenant
        val before = tenant.orders.size
        app.signIn()
        app.waitFor("Заказы")
        app.click("Заказы")
        app.waitFor("Новый заказ")
        tap("Новый заказ")
        app.type("Фамилия", "Саидова")
        app.waitFor("Саидова Мадина")
        tap("Саидова Мадина")
        app.waitFor("Шаг 2 из 3")
        tap("Создать заказ")
        waitUntil { tenant.orders.size == before + 1 }
        app.waitFor("Сумма заказа")
    }
}
