package app.actions

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.catalog.ItemCategory
import app.session.CurrentUser
import app.session.SessionManager
import app.ui3.AppTheme
import backend.StandInBackend
import com.welnomex.mobile.android.WelnoMexApplication
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Catalog reference editing through the app's Koin graph and the catalog screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogEditingTest {
    @get:Rule
    val compose = createComposeRule()

    private val backend = StandInBackend.shared
    private val tenant get() = backend.store.owner.tenant

    @Before
    fun start() {
        backend.reset()
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        // The stand-in serves the app, whatever base URL the JVM settled on.
        GlobalContext.get().loadModules(listOf(module { single { ApiConfig(backend.baseUrl) } }), allowOverride = true)
        val koin = GlobalContext.get()
        val http = koin.get<AuthedHttpClient>()
        runBlocking {
            val tokens = http.client.post("/api/v1/auth/login") {
                contentType(ContentType.Application.Json)
                setBody("""{"email":"owner@example.com","password":"secret"}""")
            }.body<AuthTokens>()
            val me = http.client.get("/api/v1/users/me") { header(HttpHeaders.Authorization, "Bearer ${tokens.accessToken}") }.body<MeResponse>()
            koin.get<SessionManager>().login(me.id, tokens, CurrentUser.fromResponse(me))
        }
    }

    @After
    fun stop() = stopKoin()

    private fun open(tab: ItemCategory) {
        val koin = GlobalContext.get()
        val wizard = koin.get<WizardViewModel> { parametersOf(CatalogRoute(tab)) }
        val catalog = koin.get<CatalogViewModel>()
        compose.setContent { AppTheme(false) { CatalogScreen(wizard, catalog) } }
    }

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(label))).performTextInput(text)

    private fun tagStartingWith(prefix: String) = SemanticsMatcher("test tag starting with $prefix") {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true
    }

    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNewColourIsSavedAndTheListShowsIt() {
        open(ItemCategory.COLORS)
        waitFor("Антрацит")
        compose.onNodeWithText("Добавить").performClick()
        type("Наименование", "Орех")
        type("Код (RAL / артикул плёнки)", "2178001")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(tagStartingWith("Надбавка"))).performTextInput("150")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Запись добавлена")
        // Back on the list, reloaded from the server.
        waitFor("Орех")

        val saved = tenant.colors.single { it.name == "Орех" }
        assertEquals("2178001", saved.code)
        assertEquals(15_000, saved.surchargePerM2Kopecks)
        assertEquals(false, saved.isSystem)
    }

    @Test
    fun aClonedMaterialWhoseEditTheServerRefusesShowsTheReason() {
        open(ItemCategory.MATERIALS)
        waitFor("Рама 70 мм")
        compose.onAllNodes(hasText("Копировать"))[0].performClick()
        waitFor("Копия создана")
        // The server searches the materials: the copy is the one row for "копия".
        compose.onNode(hasSetTextAction() and hasText("Поиск")).performTextInput("копия")
        waitFor("Рама 70 мм (копия)")
        val copy = tenant.materials.single { it.name == "Рама 70 мм (копия)" }
        // The copy is the company's own: it can be edited; the server refuses this time.
        backend.store.failNext("PATCH", "/api/v1/materials/${copy.id}", 409, "SYSTEM_MATERIAL_READONLY")
        compose.onNodeWithText("Изменить").performClick()
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        // The copy keeps the system material's article, so the save asks first.
        waitFor("Сохранить всё равно")
        compose.onNodeWithText("Сохранить всё равно").performClick()
        waitFor("Системный материал нельзя изменить или удалить.")
        // The editor stays open with its fields.
        assertTrue(compose.onAllNodes(hasTestTag("Артикул")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aMaterialsPriceIsSetItIsHiddenAndTheCatalogSynced() {
        open(ItemCategory.MATERIALS)
        waitFor("Рама 70 мм")
        // The price of the first material for the coloured tier: per stick of 6500 mm as typed.
        compose.onAllNodes(hasText("Цена"))[0].performClick()
        compose.onNodeWithText("Белый").performClick()
        compose.onAllNodes(hasText("Другие цвета"))[0].performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(tagStartingWith("Цена"))).performTextReplacement("650")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Цена сохранена")
        assertEquals(10_000L, tenant.material("mat-frame70").pricesByTier["COLORED"])

        // The list reloads after the save.
        waitFor("Скрыть")
        compose.onAllNodes(hasText("Скрыть"))[0].performClick()
        waitFor("Материал скрыт")
        assertTrue(tenant.material("mat-frame70").hiddenByTenant)

        // The platform has a new material and new prices: the owner syncs them in.
        compose.onNodeWithText("Синхронизировать").performClick()
        waitFor("Добавлено 1")
        assertTrue(tenant.materials.any { it.id == "mat-threshold" })
    }
}
