package app.settings

import app.company.CompanyField
import app.mapping2.UserRole
import app.network.ApiClient
import app.network.RenameRequestService
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tenant settings and company profile calls: load, stock, parameters, USD rate, rename and Telegram. */
class TenantSettingsFlowsTest {
    @Volatile private var settings = mapOf(
        "companyName" to "\"Окна\"", "currency" to "\"RUB\"",
        "currencyMeta" to """{"symbol":"₽","symbolPosition":"after","decimals":2,"thousandsSep":" ","decimalSep":","}""",
        "kerfMm" to "4", "taxPercent" to "20", "trackStock" to "false", "minUsableRemnantMm" to "300",
        "suggestionWastePercent" to "10", "usdExchangeRate" to "92.5", "usdExchangeRateSource" to "\"CBR_RF\"",
    )
    @Volatile private var rename: String? = null
    @Volatile private var telegram = false

    private fun settingsJson() = settings.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }

    private val server = PartServer { method, path, _, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to settingsJson()
            "GET /api/v1/tenant/settings/usd-rate-suggestion" -> 200 to """{"currencyCode":"RUB","suggestedRate":93.25,"source":"CBR_RF"}"""
            "GET /api/v1/tenant/settings/order-exchange-rates" -> 200 to """{"autoUpdate":true}"""
            "PATCH /api/v1/tenant/settings" -> when {
                "\"usdExchangeRate\":\"10\"" in body && "\"usdExchangeRateOverrideConfirmed\":true" !in body ->
                    error(422, "EXCHANGE_RATE_IMPLAUSIBLE")
                else -> {
                    Regex("\"(trackStock|kerfMm|usdExchangeRate)\":\"?(?!null)([\\w.]+)\"?").findAll(body).forEach {
                        settings = settings + (it.groupValues[1] to it.groupValues[2])
                    }
                    200 to settingsJson()
                }
            }
            "GET /api/v1/tenant/rename-requests/current" ->
                rename?.let { 200 to """{"id":"r1","status":"PENDING","requestedName":"$it"}""" } ?: error(404, "NO_RENAME_REQUEST")
            "POST /api/v1/tenant/rename-requests" -> {
                rename = Regex("\"requestedName\":\"([^\"]+)\"").find(body)!!.groupValues[1]
                200 to """{"id":"r1","requestedName":"$rename","status":"PENDING"}"""
            }
            "DELETE /api/v1/tenant/rename-requests/r1" -> { rename = null; 200 to "" }
            "GET /api/v1/users/me" -> 200 to """{"telegramLinked":$telegram}"""
            "POST /api/v1/auth/telegram/bind-token" -> 200 to """{"deepLink":"https://t.me/bot?start=abc"}"""
            "DELETE /api/v1/auth/telegram/unbind" -> { telegram = false; 200 to "" }
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun settingsViewModel(role: UserRole = UserRole.COMPANY_OWNER): TenantSettingsViewModel {
        val session = server.session(role)
        return TenantSettingsViewModel(ApiClient(server.http(session)), session, CoroutineScope(Dispatchers.Unconfined))
    }

    @Test
    fun theOwnerSavesStockParametersAndAnImplausibleRateOnlyWhenConfirmed() {
        val vm = settingsViewModel()
        waitUntil { vm.uiState.value.loaded != null && vm.uiState.value.rate.suggestion != null }
        assertEquals("92.5", vm.uiState.value.rate.input)

        vm.onTrackStockChange(true)
        vm.onMinRemnantChange("25a0")
        assertEquals("250", vm.uiState.value.minRemnantInput)
        vm.saveStock()
        waitUntil { vm.uiState.value.saved }
        assertTrue(server.requests.any { it.startsWith("""PATCH /api/v1/tenant/settings {"trackStock":true,"minUsableRemnantMm":250""") })

        vm.onParamChange(CompanyField.KERF, "5")
        vm.requestParamsSave()
        assertTrue(vm.uiState.value.params.confirming)
        vm.confirmParamsSave()
        waitUntil { vm.uiState.value.params.saved }
        assertEquals("5", vm.uiState.value.params.draft.getFieldValue(CompanyField.KERF))

        vm.applyRateSuggestion()
        assertEquals("93.25", vm.uiState.value.rate.input)
        vm.onRateInput("10")
        vm.saveRate()
        waitUntil { vm.uiState.value.rate.needsOverride && !vm.uiState.value.rate.saving }
        assertFalse(vm.uiState.value.canConfirmRate())
        vm.onRateOverrideConfirmed(true)
        vm.saveRate()
        waitUntil { vm.uiState.value.rate.saved }
        assertEquals("10", vm.uiState.value.rate.input)
    }

    @Test
    fun othersSeeTheSettingsWithoutChangingThem() {
        val vm = settingsViewModel(UserRole.SALES_MANAGER)
        waitUntil { vm.uiState.value.loaded != null }
        vm.onTrackStockChange(true)
        assertFalse(vm.uiState.value.trackStock)
        vm.onRateInput("100")
        assertEquals("92.5", vm.uiState.value.rate.input)
        // Only the owner is offered the USD rate suggestion.
        assertTrue(server.requests.none { it.contains("usd-rate-suggestion") })
    }

    @Test
    fun theOwnerRequestsAndWithdrawsARenameAndBindsAndUnbindsTelegram() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val vm = SettingsViewModel(RenameRequestService(server.http(session)), session, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { !vm.uiState.value.renameLoading && vm.uiState.value.telegramLinked == false }
        assertNull(vm.uiState.value.rename)

        vm.openRenameForm()
        vm.onRequestedNameChange("Окна и двери")
        assertFalse(vm.canRename("Окна и двери"))
        vm.requestRename("Окна")
        waitUntil { vm.uiState.value.rename != null }
        assertEquals("PENDING", vm.uiState.value.rename!!.status)
        assertFalse(vm.uiState.value.renameFormOpen)
        vm.cancelRename()
        waitUntil { vm.uiState.value.rename == null && !vm.uiState.value.renameBusy }

        vm.bindTelegram()
        waitUntil { vm.uiState.value.pendingDeepLink != null }
        val opened = mutableListOf<String>()
        vm.openDeepLink { opened += it }
        assertEquals(listOf("https://t.me/bot?start=abc"), opened)
        assertEquals("Ссылка открыта в Telegram — подтвердите привязку в чате с ботом.", vm.uiState.value.telegramNotice)

        telegram = true
        vm.refreshTelegram()
        waitUntil { vm.uiState.value.telegramLinked == true }
        vm.confirmUnbind()
        vm.unbindTelegram()
        waitUntil { vm.uiState.value.telegramLinked == false }
    }
}
