package app.actions

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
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

/** Job 27 from MainActivity: the owner opens the materials of the catalog and adds one, past the system-article warning. */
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

    @Test fun aMaterialIsAddedFromTheCatalogAfterTheSystemArticleWarning() {
        app.signIn()
        app.waitFor("Справочники")
        app.click("Справочники")
        app.click("Материалы")
        app.waitFor("Рама 70 мм")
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
}
