package app.actions

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import app.catalog.ItemCategory
import app.mapping2.UserRole
import app.session.CurrentUser
import app.session.SessionManager
import app.ui3.AppTheme
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnomex.mobile.android.WelnoMexApplication
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.core.session.AuthTokens
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import java.net.InetSocketAddress

/** Catalog reference editing through the app's Koin graph and the catalog screen, against a small catalog server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogEditingTest {
    @get:Rule
    val compose = createComposeRule()

    @Before
    fun start() {
        Server.reset()
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        // This test's server stands in for the backend, whatever base URL the JVM settled on.
        GlobalContext.get().loadModules(listOf(module { single { ApiConfig("http://127.0.0.1:${Server.port}/") } }), allowOverride = true)
        val session = GlobalContext.get().get<SessionManager>()
        runBlocking {
            session.login("u1", AuthTokens("a1", "r1", "Bearer", 900), CurrentUser("u1", "owner@example.com", null, null, UserRole.COMPANY_OWNER))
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

    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNewColourIsPostedAndTheListShowsIt() {
        open(ItemCategory.COLORS)
        waitFor("Белый")
        compose.onNodeWithText("Добавить").performClick()
        type("Наименование", "Золотой дуб")
        type("Код (RAL / артикул плёнки)", "2178001")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Запись добавлена")
        // Back on the list, reloaded from the server.
        waitFor("Золотой дуб")

        val posted = Server.posted.single()
        assertEquals("/api/v1/colors", posted.first)
        assertEquals("Золотой дуб", posted.second["name"]!!.jsonPrimitive.content)
        assertEquals("2178001", posted.second["code"]!!.jsonPrimitive.content)
        assertEquals(0L, posted.second["surchargePerM2Kopecks"]!!.jsonPrimitive.content.toLong())
        compose.onNodeWithText("Запись добавлена").assertIsDisplayed()
    }

    @Test
    fun aRefusedEditShowsTheServersReasonAndKeepsTheEditor() {
        open(ItemCategory.MATERIALS)
        waitFor("Профиль 70")
        compose.onNodeWithText("Изменить").performClick()
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Системный материал нельзя изменить или удалить.")
        assertEquals(listOf("/api/v1/materials/m1"), Server.patched)
        // The editor stays open with its fields.
        assertTrue(compose.onAllNodes(hasTestTag("Артикул")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun anArticleTheSystemCatalogHasIsSavedOnlyAfterTheWarning() {
        open(ItemCategory.MATERIALS)
        waitFor("Профиль 70")
        compose.onNodeWithText("Добавить").performClick()
        type("Артикул", "S-1")
        type("Наименование", "Свой уплотнитель")
        compose.onNodeWithText("Сохранить").performScrollTo().performClick()
        waitFor("Сохранить всё равно")
        compose.onNodeWithText("Артикул S-1 уже есть в системном каталоге", substring = true).assertIsDisplayed()
        assertTrue(Server.posted.isEmpty())
        compose.onNodeWithText("Сохранить всё равно").performClick()
        waitFor("Запись добавлена")
        val posted = Server.posted.single()
        assertEquals("/api/v1/materials", posted.first)
        assertEquals("S-1", posted.second["articleNumber"]!!.jsonPrimitive.content)
    }

    /** The catalog endpoints the tests use, with the server's error shape. */
    private object Server {
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val port: Int get() = server.address.port
        private val colors = mutableListOf<String>()
        val posted = mutableListOf<Pair<String, JsonObject>>()
        val patched = mutableListOf<String>()

        init {
            server.createContext("/") { ex -> handle(ex) }
            server.start()
        }

        fun reset() {
            colors.clear(); posted.clear(); patched.clear()
            colors += """{"id":"c1","name":"Белый","colorKind":"WHITE","priceTier":"WHITE","isSystem":true}"""
        }

        private fun handle(ex: HttpExchange) {
            val body = ex.requestBody.readBytes().decodeToString()
            val path = ex.requestURI.path
            val (status, text) = when {
                path == "/api/v1/tenant/settings" ->
                    200 to """{"currencyMeta":{"symbol":"₽","symbolPosition":"after","decimals":2,"thousandsSep":" ","decimalSep":","}}"""
                path == "/api/v1/materials/sync-status" -> 200 to "{}"
                path == "/api/v1/colors" && ex.requestMethod == "GET" -> 200 to """{"data":[${colors.joinToString(",")}]}"""
                path == "/api/v1/colors" && ex.requestMethod == "POST" -> {
                    val json = Json.parseToJsonElement(body) as JsonObject
                    posted += path to json
                    colors += """{"id":"c${colors.size + 1}","name":"${json["name"]!!.jsonPrimitive.content}","colorKind":"WHITE","priceTier":"WHITE"}"""
                    201 to "{}"
                }
                path == "/api/v1/materials" && ex.requestMethod == "GET" -> 200 to
                    """{"data":[{"id":"m1","articleNumber":"P-70","name":"Профиль 70","unitOfMeasure":"M","type":"PROFILE","stickLengthMm":6000},""" +
                    """{"id":"s1","articleNumber":"S-1","name":"Уплотнитель","unitOfMeasure":"M","type":"SEALANT","isSystem":true}],"total":2,"page":1,"limit":50}"""
                path == "/api/v1/materials" && ex.requestMethod == "POST" -> {
                    posted += path to (Json.parseToJsonElement(body) as JsonObject)
                    201 to "{}"
                }
                path == "/api/v1/materials/m1" && ex.requestMethod == "PATCH" -> {
                    patched += path
                    409 to """{"statusCode":409,"error":"Conflict","message":"m","code":"SYSTEM_MATERIAL_READONLY","details":null}"""
                }
                else -> 404 to """{"statusCode":404,"error":"Not Found","message":"m","code":"NOT_FOUND","details":null}"""
            }
            val bytes = text.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }
}
