package app.calculation2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.calculation.Attached
import app.calculation.CalculationCardApis
import app.calculation.CalculationContent
import app.calculation.CalculationDetailsViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationViewModel
import app.calculation.ConfirmDelete
import app.calculation.Deleted
import app.calculation.Done
import app.calculation.Editing
import app.calculation.LoadFailed
import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import pelvabex.api.ApiClientHolder
import app.session.CurrentUser
import app.session.DeviceKeyStore
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import app.sliding.CalcWizardState
import app.sliding.ProductType
import app.tenant.TenantCurrencyProvider
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnomex.mobile.core.session.AuthTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The calculations jobs' view models against a small calculations server on this machine: the list
 * pages and filters, the note editor's rules and save, the card's names, copy and delete, and the
 * wizard's save-and-calculate.
 */
// A plain Application: the app's own start would fix its server address for the whole test run.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CalculationJobsTest {

    private lateinit var scope: CoroutineScope
    private lateinit var session: SessionManager
    private lateinit var api: CalculationsApi
    private lateinit var http: AuthedHttpClient

    @Before
    fun signIn() = runBlocking {
        Server.reset()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        session = SessionManager(SessionRepository(SessionStore(ApplicationProvider.getApplicationContext()))) { emptyList() }
        session.login("u1", AuthTokens("a1", "r1", "Bearer", 900), CurrentUser("u1", "owner@example.com", null, null, UserRole.COMPANY_OWNER))
        http = AuthedHttpClient(ApiConfig("http://127.0.0.1:${Server.port}/"), session)
        api = CalculationsApi(http)
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    private fun <T> await(flow: StateFlow<T>, check: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { flow.first(check) } }

    @Test
    fun listLoadsPagesAndFiltersByStatus() {
        val vm = PassportSheetViewModel(api, TenantCurrencyProvider(http), session, "c1", "Иванов", scope)
        var state = await(vm.state) { !it.loading }
        assertEquals(20, state.items.size)
        assertTrue(state.hasMore)
        vm.loadMore()
        state = await(vm.state) { it.items.size == 25 }
        assertFalse(state.hasMore)
        vm.updateQuery("LOCKED")
        state = await(vm.state) { !it.loading && it.status == "LOCKED" }
        assertEquals(5, state.items.size)
        assertEquals("status=LOCKED", Server.lastQuery.split('&').first { it.startsWith("status=") })
    }

    @Test
    fun noteKeepsAThousandCharactersAsksBeforeLeavingAndSaves() {
        val vm = CalculationEditViewModel(api, session, "calc-1", scope)
        var editing = await(vm.editState) { it is Editing } as Editing
        assertEquals("Окно", editing.product)
        // A surrogate pair at the limit is not cut in half.
        vm.edit("a".repeat(999) + "\uD83D\uDE00")
        assertEquals(999, (vm.editState.value as Editing).text.length)
        vm.requestExit()
        assertTrue((vm.editState.value as Editing).askingExit)
        vm.stay()
        vm.edit("Монтаж на втором этаже")
        vm.save()
        assertTrue(await(vm.saving) { it })
        assertEquals("Монтаж на втором этаже", Server.notes["calc-1"])

        // A position that is gone says so and keeps the text.
        val missing = CalculationEditViewModel(api, session, "calc-404", scope)
        assertTrue(await(missing.editState) { it !is app.calculation.Loading } is LoadFailed)
    }

    @Test
    fun wizardSavesThenCalculatesAndSkipsAnUnchangedRequest() = runBlocking {
        val wizard = CalcWizardState(
            customerId = "c1", productType = ProductType.WINDOW, widthMm = 1200, heightMm = 1400,
            lanviTixId = "sys", glazingId = "g1",
        )
        val vm = CalculationWizardViewModelState.initial(wizard)
        val controller = CalculationController(vm, scope, api, {}, {})
        val request = wizard.toCreateCalculationRequest()!!
        controller.submitAndFetch(request)
        val done = vm.value
        assertEquals(WizardPhase.CALCULATED, done.phase)
        assertEquals(Server.price(1200, 1400), done.result?.sellingPriceKopecks)
        assertEquals("calc-new", done.wizard.calculationId)
        assertEquals(listOf("POST /api/v1/calculations", "POST /api/v1/calculations/calc-new/calculate"), Server.writes)
        // The same request again is not sent; a changed size is.
        assertFalse(controller.needsSubmit(done))
        assertTrue(controller.needsSubmit(done.copy(wizard = done.wizard.copy(widthMm = 1300))))

        // Another position of the order opens in the wizard: nothing to save, so it loads at once.
        controller.onIntent(CalculationIdIntent("calc-3"))
        val opened = await(vm) { it.wizard.calculationId == "calc-3" && it.pendingMove == null && !it.loadingExisting }
        assertEquals(app.sliding.ErrorFocus.CONSTRUCTOR, opened.wizard.step)
        assertEquals(ProductType.WINDOW, opened.wizard.productType)
    }

    @Test
    fun cardShowsTheNamesCopiesIntoTheOrderAndDeletes() {
        val apis = CalculationCardApis(api, CalculationsClient(http), ApiClientHolder(http), HttpHolder(http), OrderApiClient(http))
        val card = CalculationDetailsViewModel(apis, TenantCurrencyProvider(http), session, "calc-2", scope)
        val content = await(card.uiState) { it is CalculationContent } as CalculationContent
        assertEquals("Система 70", content.names.system)
        assertEquals("4-16-4", content.names.glazing)
        assertFalse(content.namesFailed)

        // The copy of a position of an order joins the same order.
        val actions = CalculationViewModel(api, session, "calc-2", scope)
        actions.copy(content.calculation.copy(orderId = "o1"))
        val attached = await(actions.uiState) { it is Attached } as Attached
        assertEquals("calc-copy", (attached.outcome as Done).copyId)
        assertTrue("PATCH /api/v1/calculations/calc-copy" in Server.writes)

        card.requestDelete()
        assertEquals(ConfirmDelete, card.deleteState.value)
        card.delete()
        await(card.deleteState) { it == Deleted }
        assertTrue("DELETE /api/v1/calculations/calc-2" in Server.writes)
    }

    /** A fresh wizard UI state around [wizard], as the wizard view model starts it. */
    private object CalculationWizardViewModelState {
        fun initial(wizard: CalcWizardState) = MutableStateFlow(
            CalcWizardUiState(
                wizard, null, null, WizardPhase.EDITING, false,
                app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading,
                ConnectorCatalog(), app.sliding.SystemOpeningCapabilities(), app.sliding.DoorLeafCatalog(), app.sliding.SystemSlidingCapability(),
                null, false, emptyList(), null, com.welnomex.mobile.core.money.CurrencyMeta.Unknown, null, true, true,
                app.network2.Availability(), emptyList(), null, null, false,
            ),
        )
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keys() = DeviceKeyStore.install()
    }

    /** The calculations endpoints the jobs call, over 25 stored calculations of customer c1. */
    private object Server {
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val port: Int get() = server.address.port
        val notes = mutableMapOf<String, String>()
        val writes = mutableListOf<String>()
        @Volatile var lastQuery = ""

        init {
            server.createContext("/") { ex -> handle(ex) }
            server.start()
        }

        fun reset() {
            notes.clear(); writes.clear(); lastQuery = ""
        }

        fun price(width: Int, height: Int): Long = width.toLong() * height / 100

        private fun status(index: Int) = if (index % 5 == 0) "LOCKED" else "DRAFT"

        private fun item(index: Int) = """{"id":"calc-$index","customerId":"c1","customerName":"Иванов","productType":"WINDOW","widthMm":1200,"heightMm":1400,"status":"${status(index)}","sellingPriceKopecks":${1000 * index}}"""

        private fun calculation(id: String, width: Int = 1200, height: Int = 1400, priced: Boolean = false): String {
            val result = if (priced) ""","result":{"sellingPriceKopecks":${price(width, height)}}""" else ""
            val note = notes[id]?.let { ""","note":"$it"""" } ?: ""
            return """{"id":"$id","customerId":"c1","productType":"WINDOW","widthMm":$width,"heightMm":$height,"lanviTixId":"sys","glazingId":"g1","status":"DRAFT"$note$result}"""
        }

        private fun handle(ex: HttpExchange) {
            val path = ex.requestURI.path
            val method = ex.requestMethod
            val body = ex.requestBody.readBytes().decodeToString()
            val query = ex.requestURI.rawQuery.orEmpty()
            val params = query.split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            if (method != "GET") writes += "$method $path"
            val (code, text) = when {
                path == "/api/v1/calculations" && method == "GET" -> {
                    lastQuery = query
                    val all = (1..25).filter { params["status"] == null || status(it) == params["status"] }
                    val page = params["page"]?.toInt() ?: 1
                    val rows = all.drop((page - 1) * 20).take(20).joinToString(",") { item(it) }
                    200 to """{"data":[$rows],"total":${all.size},"page":$page,"limit":20}"""
                }
                path == "/api/v1/calculations" && method == "POST" -> 201 to calculation("calc-new")
                path == "/api/v1/profile-systems" -> 200 to """{"data":[{"id":"sys","name":"Система 70"}]}"""
                path == "/api/v1/profile-systems/sys" -> 200 to """{"id":"sys","name":"Система 70","components":[{"id":"k1","role":"FRAME","materialId":"m1"}]}"""
                path == "/api/v1/glazings" -> 200 to """{"data":[{"id":"g1","name":"4-16-4"}]}"""
                path.endsWith("/copy") -> 201 to calculation("calc-copy")
                method == "PATCH" || method == "DELETE" -> 200 to calculation(path.split('/')[4])
                path == "/api/v1/calculations/calc-404" -> 404 to """{"statusCode":404,"error":"E","message":"m","code":"NOT_FOUND"}"""
                path.endsWith("/calculate") -> 200 to calculation(path.split('/')[4], priced = true)
                path.endsWith("/note") -> {
                    val id = path.split('/')[4]
                    notes[id] = Regex("\"note\":\"([^\"]*)\"").find(body)!!.groupValues[1]
                    200 to calculation(id)
                }
                path.startsWith("/api/v1/calculations/") -> 200 to calculation(path.split('/')[4])
                else -> 404 to """{"statusCode":404,"error":"E","message":"m","code":"NOT_FOUND"}"""
            }
            val bytes = text.encodeToByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }
}
