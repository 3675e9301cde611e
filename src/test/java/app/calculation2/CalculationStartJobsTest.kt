package app.calculation2

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import kotlinx.coroutines.runBlocking
import app.sliding.LayoutPreset
import app.sliding.ProductType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 22 to 26 from MainActivity against the stand-in backend: the calculations list with its pages and
 * status filter, a new window from an order's card (the wizard, its glazing found by the search) saved and listed
 * on the order, the card with its names, delete and a duplicate that joins the order, a position's quotation
 * removed from its card, the position's note typed and saved, and a cell split on the board saved with the position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CalculationStartJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val tenant get() = app.backend.store.owner.tenant

    @Before fun freshBackend() = app.backend.reset()

    @After fun tearDown() = stopKoin()

    private fun until(check: () -> Boolean) = try {
        rule.waitUntil(15_000) { rule.waitForIdle(); check() }
    } catch (e: Throwable) {
        println(app.screen())
        throw e
    }

    private fun signedIn() {
        app.signIn()
        app.waitFor("Справочники")
    }

    /** A new order of the seeded customer. */
    private fun anOrder() = runBlocking { GlobalContext.get().get<OrderApiClient>().createOrder(CreateOrderRequest("cus-seed", "Душанбе, ул. Рудаки, 10")) }
        .let { tenant.orders.single() }

    /** The wizard opened from the card of a new order of the seeded customer: a window of 1200 × 1400, its system and glazing (found by the search). */
    private fun aWindowInTheWizard() {
        val number = anOrder().number
        app.click("Заказы")
        app.waitFor(number)
        app.click(number)
        app.waitFor("Добавить позицию")
        app.click("Добавить позицию")
        app.waitFor("Что считаем")
        app.click("Окно")
        app.waitFor("ШИРИНА")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("1200")
        fields[1].performTextInput("1400")
        app.click("СИСТЕМА")
        app.waitFor("Профильная система")
        rule.onAllNodesWithText("Стандарт 70")[0].performClick()
        app.click("СТЕКЛОПАКЕТ")
        app.waitFor("Однокамерный 24 мм")
        app.type("Поиск по названию или формуле", "однокам")
        app.waitFor("нашлось 1 из 3")
        rule.onAllNodesWithText("Однокамерный 24 мм")[0].performClick()
    }

    /** The position saved from the wizard, as the server keeps it. */
    private fun saved(): CalculationResponse {
        app.click("Сохранить позицию")
        until { tenant.calculations.isNotEmpty() }
        return tenant.calculations.single().data
    }

    @Test fun theListPagesFiltersByStatusAndOpensACard() {
        signedIn()
        (1..25).forEach { CalculationStandIn.window(1000 + it, calculated = it % 5 == 0) }
        app.click("Заказ")
        app.waitFor("1025×1400")
        // The second page: the oldest one is at the end.
        val list = rule.onNode(hasScrollToIndexAction())
        list.performScrollToNode(hasText("Показать ещё")).let { rule.onNodeWithText("Показать ещё").performClick() }
        until { runCatching { list.performScrollToNode(hasText("1001×1400", substring = true)) }.isSuccess }
        // Only the calculated ones.
        rule.onAllNodesWithText("Рассчитан")[0].performClick()
        until { rule.onAllNodes(hasText("×1400", substring = true)).fetchSemanticsNodes().size == 5 }
        // Their prices as the order card shows money.
        app.waitFor(" сомони")
        app.click("1005×1400")
        app.waitFor("Стандарт 70")
    }

    @Test fun aNewWindowIsSavedWithTheOrder() {
        signedIn()
        aWindowInTheWizard()
        // The options dialog: two pieces.
        app.click("Ещё параметры")
        app.waitFor("Количество")
        rule.onAllNodesWithText("+").onLast().performClick()
        app.click("Готово")
        val calculation = saved()
        assertEquals(1200, calculation.widthMm)
        assertEquals(1400, calculation.heightMm)
        assertEquals(2, calculation.quantity)
        assertEquals(tenant.orders.single().id, calculation.orderId)
        // Done: back on the order's card, the position is listed.
        app.waitFor("1 ячейка")
        app.click("Готово")
        app.waitFor("Открыть расчёт ›")
    }

    @Test fun theCardShowsTheNamesDeletesAfterTheConfirmationAndDuplicatesIntoTheOrder() {
        signedIn()
        val gone = CalculationStandIn.window(1200, calculated = true)
        val order = anOrder()
        val original = CalculationStandIn.window(1300, calculated = true, orderId = order.id)
        app.click("Заказ")
        app.waitFor("1200×1400")
        app.click("1200×1400")
        app.waitFor("Стандарт 70")
        app.waitFor("Однокамерный 24 мм")
        app.click("Удалить позицию")
        app.waitFor("Удалить позицию?")
        app.click("Удалить")
        until { tenant.calculations.none { it.data.id == gone } }
        // Back on the list, the other one (of an order) is duplicated from its card: the copy joins the order.
        app.waitFor("1300×1400")
        app.click("1300×1400")
        app.waitFor("Дублировать")
        app.click("Дублировать")
        until { tenant.calculations.size == 2 }
        assertEquals(order.id, tenant.calculations.single { it.data.id != original }.data.orderId)
        app.waitFor("Открыть заказ")
    }

    @Test fun theCardOfAPositionInAQuotationRemovesTheQuotation() {
        signedIn()
        val order = anOrder()
        val id = CalculationStandIn.window(1200, calculated = true, orderId = order.id)
        app.click("Заказы")
        app.waitFor(order.number)
        app.click(order.number)
        app.waitFor("Сформировать КП")
        app.click("Сформировать КП")
        until { tenant.calculations.single().data.status == "LOCKED" }
        app.click("Открыть расчёт ›")
        app.waitFor("Снять КП с позиции")
        app.click("Снять КП с позиции")
        until { tenant.calculations.single { it.data.id == id }.data.status == "CALCULATED" }
        // The card shows the position unlocked.
        app.waitFor("Рассчитан")
    }

    @Test fun theNoteIsTypedAndSavedFromTheCard() {
        signedIn()
        val id = CalculationStandIn.window(1200)
        app.click("Заказ")
        app.waitFor("1200×1400")
        app.click("1200×1400")
        app.waitFor("+ Комментарий")
        app.click("+ Комментарий")
        app.waitFor("Сохранить")
        rule.onNode(hasSetTextAction()).performTextInput("Монтаж на втором этаже")
        app.click("Сохранить")
        until { tenant.calculations.single { it.data.id == id }.data.note == "Монтаж на втором этаже" }
        // Back on the card, the note shows.
        app.waitFor("Изменить комментарий")
    }

    @Test fun anExistingPositionIsEditedFromItsCardAndRecalculated() {
        signedIn()
        val id = CalculationStandIn.window(1200, orderId = anOrder().id)
        app.click("Заказ")
        app.waitFor("1200×1400")
        app.click("1200×1400")
        app.waitFor("Изменить")
        app.click("Изменить")
        // The wizard opens on the position: its sizes and system.
        app.waitFor("Стандарт 70")
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("1300")
        app.click("Сохранить позицию")
        until { tenant.calculations.single().data.let { it.id == id && it.widthMm == 1300 && it.result != null } }
    }

    @Test fun theCardOfAWindowWithAnOpeningSashListsNoDoorRows() {
        signedIn()
        val sash = Json.parseToJsonElement("""{"kind":"leaf","opening":"CASEMENT","hinge":"left"}""")
        CalculationStandIn.window(1200, layout = LayoutPreset("custom", "Створка", ProductType.WINDOW, sash, null))
        app.click("Заказ")
        app.waitFor("1200×1400")
        app.click("1200×1400")
        app.waitFor("Открывание")
        app.waitFor("Профиль полотна")
        assertEquals(false, app.shows("Профиль створки"))
    }

    @Test @Config(qualifiers = "w320dp-h470dp")
    fun aSystemPastTheSheetsBottomIsPickedByATap() {
        signedIn()
        val number = anOrder().number
        app.click("Заказы")
        app.waitFor(number)
        app.click(number)
        app.waitFor("Добавить позицию")
        app.click("Добавить позицию")
        app.waitFor("Что считаем")
        app.click("Окно")
        app.click("СИСТЕМА")
        app.waitFor("Профильная система")
        app.click("Термо 58")
        // The sheet closes on the choice, and the wizard shows it.
        until { !app.shows("Профильная система") && app.shows("Термо 58") }
    }

    @Test fun aCellSplitOnTheBoardIsSavedWithThePosition() {
        signedIn()
        aWindowInTheWizard()
        rule.onNodeWithContentDescription("Эскиз изделия — рабочее поле конструктора").performScrollTo().performTouchInput { click(center) }
        rule.onNodeWithContentDescription("Вертикальный импост в выбранной ячейке").performScrollTo().performClick()
        assertEquals(2, saved().layout!!.jsonObject["children"]!!.jsonArray.size)
    }
}
