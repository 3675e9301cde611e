/*
 * Walks catalog screens from MainActivity through AppDriver, then checks what each screen saved by
 * reading the server's tenant store. The backend starts once for the class, is reset before every
 * test, and Koin is stopped after each so that the next activity can build its graph again. Every
 * test signs in and reaches its section through open; waits on stored state poll for up to 15
 * seconds and fail the test after that.
 */
package app.catalog

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToNode
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The catalog part's jobs from MainActivity (Справочники): customers rating (12), pricing rules and their versions (28), surcharges (29), profile systems and a system's card (30), stick lengths (31). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    /**
     * A getter, so every read goes to the current store after reset rather than to one captured
     * earlier.
     */
    private val tenant get() = app.backend.store.owner.tenant

    @Before fun fresh() = app.backend.reset()

    @After fun tearDown() = stopKoin()

    /**
     * Sign-in has to finish before the "Справочники" tab can be tapped, hence the wait between
     * them.
     */
    private fun open(section: String) {
        app.signIn()
        app.waitFor("Справочники")
        app.click("Справочники")
        app.click(section)
    }

    @Test fun aPricingRuleIsCreatedAndANewVersionPublished() {
        open("Наценки")
        app.waitFor("Стандарт 70")
        app.click("+ Правило")
        app.type("Название", "Основное")
        app.type("Наценка на материалы, %", "30")
        app.type("Наценка на работы, %", "20")
        app.click("Сохранить правило")
        // The rule reaches the store only after this second tap, which the wait on pricingRules
        // checks.
        app.click("Сохранить")
        rule.waitUntil(15_000) { tenant.pricingRules.any { it.name == "Основное" } }
        app.waitFor("АКТИВНОЕ")
        // An edit publishes a new version of the rule.
        app.click("Изменить правило")
        // Only the jobs markup changes, from 20 to 25; the assertion reads 25.0 from
        // activeVersion, so the new version has to become the active one.
        app.type("Наценка на работы, %", "25")
        app.click("Сохранить правило")
        app.click("Сохранить")
        app.waitFor("версия 2")
        assertEquals(25.0, tenant.pricingRules.single().activeVersion!!.formula.markupJobsPercent)
    }

    @Test fun aProfileSystemIsFoundAndItsMarkupSet() {
        open("Профильные системы")
        app.waitFor("Эконом 60")
        app.type("Поиск по названию или производителю", "эконом")
        // Waits for the other system to leave the list rather than for a fixed time, since the
        // filter is applied after typing.
        rule.waitUntil(15_000) { !app.shows("Стандарт 70") }
        app.click("Эконом 60")
        app.waitFor("Своей наценки у системы нет")
        // The markup button can lie below the visible card, so the scrollable node is scrolled to
        // it first; the save button below is reached the same way.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Изменить наценку"))
        app.click("Изменить наценку")
        // The value typed here must arrive as the integer 12 on "sys-pvc60", the system opened as
        // "Эконом 60".
        app.type("Наценка, % (пусто — по правилу компании)", "12")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Сохранить наценку"))
        app.click("Сохранить наценку")
        rule.waitUntil(15_000) { tenant.system("sys-pvc60").markupPercent == 12 }
    }

    @Test fun aSystemsStickLengthStepIsSaved() {
        open("Нестандартная длина")
        app.waitFor("Стандарт 70")
        app.click("Изменить")
        app.type("Шаг, мм", "250")
        app.click("Сохранить")
        // any, because the test does not pin which system the first "Изменить" belongs to, only
        // that some system ends up with a 250 mm step.
        rule.waitUntil(15_000) { tenant.systems.any { it.stickSettings?.stepMm == 250 } }
    }

    @Test fun surchargesAreSavedAfterTheConfirmation() {
        open("Доплаты за операции")
        app.waitFor("Гнутьё профиля — термо")
        app.type("Гнутьё профиля — термо", "5")
        app.click("Сохранить доплаты")
        // The confirmation replaces the button with its own "Сохранить доплаты".
        app.waitFor("Сохранить доплаты?")
        // The same label again, now tapped on the confirmation's button.
        app.click("Сохранить доплаты")
        app.waitFor("Доплаты сохранены")
    }

    /**
     * Only checks that the period controls respond; nothing is read from the store.
     */
    @Test fun theCustomersRatingSwitchesPeriods() {
        open("Рейтинг клиентов")
        app.waitFor("Период:")
        app.click("Год")
        app.click("Свой период")
        app.waitFor("Показать")
    }
}
