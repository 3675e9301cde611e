package app.pelvabex.ui

import app.lanvitix.ItemsStatus
import app.mapping2.UserRole
import app.order.EmptyMembers
import app.orders.OrdersFlowsTest
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pelvabex.api.ApiClientHolder

/** Profile systems (job 30) and stick lengths (job 31): list and search, the card with its markup, the settings editor. */
class ProfileSystemsFlowsTest {
    @Volatile private var markup: String = "null"
    @Volatile private var s1Min = 6000

    private fun item(id: String, name: String, min: Int, own: Boolean) =
        """{"lanviTixId":"$id","name":"$name","type":"PVC","surchargeKopecks":50000,"minStickLengthMm":$min,"maxStickLengthMm":7000,"stepMm":500,""" +
            """"minSticksForCustomLength":10,"surchargeSource":"${if (own) "TENANT_SYSTEM" else "PLATFORM_DEFAULT"}","gridSource":"PLATFORM_DEFAULT",""" +
            """"thresholdSource":"PLATFORM_DEFAULT","platformDefault":{"surchargeKopecks":40000,"minStickLengthMm":6000,"maxStickLengthMm":6500,"stepMm":500,"minSticksForCustomLength":20}}"""

    private fun settings() =
        """{"purchasePricesVisible":true,"maxSurchargeKopecks":100000,"items":[${item("s1", "Рехау 70", s1Min, s1Min != 6000)},${item("s2", "Века", 6000, false)}]}"""

    private fun detail() =
        """{"id":"s1","name":"Рехау 70","manufacturer":"Рехау","type":"PVC","applicableProductTypes":["WINDOW","DOOR"],"markupPercent":$markup,""" +
            """"allowedColorIds":["c1","c9"],"versionId":"v1","versionNumber":"2","components":[{"id":"k1","role":"FRAME","normBasis":"PERIMETER","normFactor":1.5,"isRequired":true}],""" +
            """"isComplete":true,"missingRequiredRoles":["SASH"]}"""

    private val server = PartServer { method, path, _, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/profile-systems" -> 200 to
                """{"data":[{"id":"s1","name":"Рехау 70","type":"PVC","isActive":true,"markupPercent":15},{"id":"s2","name":"Века","type":"ALUMINUM","isActive":true}]}"""
            "GET /api/v1/references/profile-systems" -> 200 to
                """{"data":[{"id":"s1","isComplete":true,"missingRequiredRoles":[]},{"id":"s2","isComplete":false}]}"""
            "GET /api/v1/profile-systems/s1" -> 200 to detail()
            "GET /api/v1/profile-systems/roles" -> 200 to """{"type":"PVC","roles":[{"role":"FRAME","labelRu":"Рама"},{"role":"SASH","labelRu":"Створка"}]}"""
            "GET /api/v1/colors" -> 200 to """{"data":[{"id":"c1","name":"Белый"}]}"""
            "PATCH /api/v1/profile-systems/s1/markup" -> {
                markup = Regex("\"markupPercent\":(\\w+)").find(body)!!.groupValues[1]
                200 to detail()
            }
            "GET /api/v1/profile-systems/stock-length-settings" -> 200 to settings()
            "PUT /api/v1/profile-systems/s1/stock-length-settings" -> {
                s1Min = Regex("\"minStickLengthMm\":(\\d+)").find(body)!!.groupValues[1].toInt()
                200 to settings()
            }
            "DELETE /api/v1/profile-systems/s1/stock-length-settings" -> { s1Min = 6000; 200 to "" }
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun theListShowsReadinessAndTheSearchFiltersIt() {
        val vm = SystemSearchViewModel(ApiClientHolder(server.http(server.session(UserRole.TECHNOLOGIST))), scope)
        waitUntil { vm.items.value is app.order.ContentState<*> }
        val rows = (vm.items.value as app.order.ContentState).items
        assertEquals(listOf(ItemsStatus.READY, ItemsStatus.BLOCKED), rows.map { it.readiness.verdict })
        assertEquals("15", rows[0].markup.value)
        assertEquals("Алюминий", rows[1].materialLabel)
        vm.onQueryChange("век")
        assertEquals(listOf("s2"), (vm.items.value as app.order.ContentState).items.map { it.id })
        vm.onQueryChange("нет такой")
        assertEquals(EmptyMembers, vm.items.value)
    }

    @Test
    fun theCardExplainsReadinessAndTheMarkupIsSavedOrCleared() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val vm = ProfileDetailViewModel(ApiClientHolder(server.http(session)), session, "s1", scope)
        waitUntil { vm.detail.value is ContentState }
        val card = (vm.detail.value as ContentState).card
        assertEquals(ItemsStatus.BLOCKED, card.readiness.verdict)
        assertEquals(
            listOf("Не заданы обязательные компоненты: Створка", "Для ПВХ-системы не задан припуск на сварку рамы"),
            card.readinessExplanations,
        )
        assertEquals("Рама", card.components.single().roleLabel)
        assertEquals("PERIMETER × 1,5", card.components.single().norm)
        assertEquals(listOf("Белый"), card.palette.names)
        assertEquals(1, card.palette.unnamedCount)

        vm.startMarkupEdit()
        vm.onMarkupInput("-3")
        vm.saveMarkup()
        assertEquals("Наценка — целое число процентов не меньше нуля, например 15", vm.status.value.message)
        vm.onMarkupInput("20")
        vm.saveMarkup()
        waitUntil { vm.status.value.changed }
        assertEquals(20, (vm.detail.value as ContentState).card.markupPercent)
        vm.startMarkupEdit()
        vm.onMarkupInput("")
        vm.saveMarkup()
        waitUntil { !vm.status.value.editing }
        assertTrue(server.requests.contains("PATCH /api/v1/profile-systems/s1/markup {\"markupPercent\":null}"))
        assertNull((vm.detail.value as ContentState).card.markupPercent)
    }

    @Test
    fun stickLengthsAreCheckedSavedAndReset() {
        val session = server.session(UserRole.TECHNOLOGIST)
        val http = server.http(session)
        val vm = StickLengthViewModel2(ApiClientHolder(http), TenantCurrencyProvider(http), session, scope)
        waitUntil { vm.uiState.value.load is ReadyState }
        val s1 = (vm.uiState.value.load as ReadyState).items.first()
        vm.openSheet(s1)
        assertEquals("500.00", vm.uiState.value.sheet!!.draft.surcharge)
        StickLengthFieldInput(vm, app.lanvitix.StickField.LengthFromMm)("900")
        StickLengthFieldInput(vm, app.lanvitix.StickField.SurchargeRub)("2000")
        vm.save()
        val errors = vm.uiState.value.sheet!!.errors
        assertEquals("Длина — от 1000 до 18000 мм", errors[app.lanvitix.StickField.LengthFromMm])
        assertEquals("Надбавка — не больше 1 000,00 ₽", errors[app.lanvitix.StickField.SurchargeRub])

        StickLengthFieldInput(vm, app.lanvitix.StickField.LengthFromMm)("5500")
        StickLengthFieldInput(vm, app.lanvitix.StickField.SurchargeRub)("600")
        vm.save()
        waitUntil { vm.uiState.value.sheet == null }
        assertTrue(server.requests.contains(
            "PUT /api/v1/profile-systems/s1/stock-length-settings {\"surchargeKopecks\":60000,\"minStickLengthMm\":5500,\"maxStickLengthMm\":7000,\"stepMm\":500,\"minSticksForCustomLength\":10}",
        ))
        assertEquals(5500, (vm.uiState.value.load as ReadyState).items.first().minStickLengthMm)

        // The card of the system reads the same settings.
        val card = StickLengthViewModel(ApiClientHolder(http), TenantCurrencyProvider(http), session, "s1", scope)
        waitUntil { card.state.value.load is StickLengthReady }

        vm.openSheet((vm.uiState.value.load as ReadyState).items.first())
        vm.requestReset()
        assertTrue(vm.uiState.value.sheet!!.confirmReset)
        vm.confirmReset()
        waitUntil { vm.uiState.value.sheet == null }
        assertEquals(6000, (vm.uiState.value.load as ReadyState).items.first().minStickLengthMm)
    }
}
