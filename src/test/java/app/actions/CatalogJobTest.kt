package app.actions

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 27 from MainActivity: the owner adds a material past the system-article warning; sets a material's tier price,
 * hides and shows it and syncs with the platform catalog; a copy whose edit the server refuses keeps its editor;
 * hardware is added with its sash limit and micro-ventilation;
 * an own glazing is taken off sale and returned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogJobTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val tenant get() = app.backend.store.owner.tenant

    @Before fun fresh() = app.backend.reset()

    @After fun tearDown() = stopKoin()

    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(label))).performTextInput(text)

    private fun open(section: String, first: String) {
        app.signIn()
        app.waitFor("Справочники")
        app.click("Справочники")
        app.click(section)
        app.waitFor(first)
    }

    @Test fun aMaterialIsAddedFromTheCatalogAfterTheSystemArticleWarning() {
        open("Материалы", "Рама 70 мм")
        app.click("Добавить")
        type("Артикул", "PL-2001")
        type("Наименование", "Свой уплотнитель")
        rule.onAllNodes(hasText("Сохранить") and hasClickAction())[0].performScrollTo()
        app.click("Сохранить")
        // The server-side check finds the article in the system catalog and asks first; nothing is saved yet.
        app.waitFor("Сохранить всё равно")
        assertEquals(0, tenant.materials.count { it.name == "Свой уплотнитель" })
        app.click("Сохранить всё равно")
        rule.waitUntil(15_000) { tenant.materials.any { it.name == "Свой уплотнитель" } }
        assertEquals("PL-2001", tenant.materials.single { it.name == "Свой уплотнитель" }.articleNumber)
        // The editor closes with the notice; the list, searched on the server, shows the new row.
        app.waitFor("Запись добавлена")
        rule.onNode(hasSetTextAction() and hasText("Поиск")).performTextInput("Свой")
        app.waitFor("Свой уплотнитель")
    }

    @Test fun aMaterialsPriceIsSetItIsHiddenAndShownAndTheCatalogSynced() {
        open("Материалы", "Рама 70 мм")
        // The first material's price for the coloured tier, typed per stick of 6500 mm.
        app.click("Цена")
        app.click("Белый")
        app.click("Другие цвета")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(tagStartingWith("Цена"))).performTextReplacement("650")
        app.click("Сохранить")
        app.waitFor("Цена сохранена")
        assertEquals(10_000L, tenant.material("mat-frame70").pricesByTier["COLORED"])
        app.waitFor("Скрыть")
        app.click("Скрыть")
        app.waitFor("Материал скрыт")
        assertTrue(tenant.material("mat-frame70").hiddenByTenant)
        app.waitFor("Показать")
        app.click("Показать")
        app.waitFor("Материал снова показан")
        assertFalse(tenant.material("mat-frame70").hiddenByTenant)
        // The platform has a new material and new prices: the owner syncs them in.
        app.click("Синхронизировать")
        app.waitFor("Добавлено 1")
        assertTrue(tenant.materials.any { it.id == "mat-threshold" })
    }

    @Test fun aCopyWhoseEditTheServerRefusesKeepsItsEditorWithTheReason() {
        open("Материалы", "Рама 70 мм")
        app.click("Копировать")
        app.waitFor("Копия создана")
        // The server searches the materials: the copy is the one row for "копия".
        rule.onNode(hasSetTextAction() and hasText("Поиск")).performTextInput("копия")
        app.waitFor("Рама 70 мм (копия)")
        val copy = tenant.materials.single { it.name == "Рама 70 мм (копия)" }
        app.backend.store.failNext("PATCH", "/api/v1/materials/${copy.id}", 409, "SYSTEM_MATERIAL_READONLY")
        app.click("Изменить")
        app.click("Сохранить")
        // The copy keeps the system material's article, so the save asks first.
        app.waitFor("Сохранить всё равно")
        app.click("Сохранить всё равно")
        app.waitFor("Системный материал нельзя изменить или удалить.")
        assertTrue(rule.onAllNodes(hasTestTag("Артикул")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test fun hardwareIsAddedWithItsSashLimitAndMicroVentilation() {
        open("Фурнитура", "Поворотная")
        app.click("Добавить")
        type("Наименование", "Своя петля")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(tagStartingWith("Цена"))).performTextInput("120")
        type("Макс. ширина створки, мм", "800")
        // The micro-ventilation choice goes through TextEventHandler's flag field ("yes" sets it).
        app.click("Нет")
        app.click("Да")
        rule.onAllNodes(hasText("Сохранить") and hasClickAction())[0].performScrollTo()
        app.click("Сохранить")
        app.waitFor("Запись добавлена")
        val saved = tenant.hardware.single { it.name == "Своя петля" }
        assertTrue(saved.microVentilation)
        assertEquals(800, saved.maxSashWidthMm)
        assertEquals(12_000L, saved.unitPriceKopecks)
    }

    @Test fun anOwnGlazingIsTakenOffSaleAndReturned() {
        tenant.glazings += GlazingItem("gl-own", "Свой 24 мм", null, 1, 24, 40_000, "4-16-4", "ARGON", "STANDARD", 16)
        open("Стеклопакеты", "Свой 24 мм")
        app.click("Снять с продажи")
        app.waitFor("Стеклопакет снят с продажи")
        assertFalse(tenant.glazings.single { it.id == "gl-own" }.isActive)
        // A retired glazing stays listed, so it can be returned.
        app.waitFor("Вернуть в продажу")
        app.click("Вернуть в продажу")
        app.waitFor("Стеклопакет возвращён в продажу")
        assertTrue(tenant.glazings.single { it.id == "gl-own" }.isActive)
    }

    private fun tagStartingWith(prefix: String) = SemanticsMatcher("test tag starting with $prefix") {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true
    }
}
