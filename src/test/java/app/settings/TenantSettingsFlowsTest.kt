/*
 * Drives TenantSettingsViewModel and SettingsViewModel directly, without UI, against a PartBackend
 * with the owner signed in, and checks both view-model state and the tenant records in the backend
 * store. The view models run on Dispatchers.Unconfined, so input handlers update state before
 * returning, and waitUntil polls until server replies have landed. The test of another account's
 * view builds its own PartBackend and stops it in finally.
 */
package app.settings

import androidx.compose.ui.platform.UriHandler
import app.company.CompanyField
import app.network.ApiClient
import app.network.RenameRequestService
import app.settings.PartBackend.Companion.waitUntil
import backend.confirmTelegram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tenant settings and company profile against the stand-in backend: parameters, USD rate, the others' view, rename and Telegram. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TenantSettingsFlowsTest {
    /**
     * Built again for each test, giving each test a fresh server with the owner signed in.
     */
    private val owner = PartBackend()

    @After
    fun stop() = owner.stop()

    /**
     * Unconfined starts coroutines in the calling thread, so state changed by a handler can be
     * asserted on the next line.
     */
    private fun settingsViewModel(backend: PartBackend = owner, scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)) =
        TenantSettingsViewModel(ApiClient(backend.http), backend.session, scope)

    @Test
    fun theOwnerSavesParametersAndAnImplausibleRateOnlyWhenConfirmed() {
        val vm = settingsViewModel()
        // Both the settings and the owner's rate suggestion must have loaded before anything is
        // edited.
        waitUntil { vm.uiState.value.loaded != null && vm.uiState.value.rate.suggestion != null }

        // Non-digits are dropped from the input: "25a0" becomes "250".
        vm.onMinRemnantChange("25a0")
        assertEquals("250", vm.uiState.value.minRemnantInput)
        vm.onParamChange(CompanyField.KERF, "5")
        // The first request only asks for confirmation; confirmParamsSave sends the save.
        vm.requestParamsSave()
        assertTrue(vm.uiState.value.params.confirming)
        vm.confirmParamsSave()
        waitUntil { vm.uiState.value.params.saved }
        assertEquals(5, owner.tenant.settings.kerfMm)

        // A rate far from the national bank's is saved only once the owner confirms it.
        vm.onRateInput("1")
        vm.saveRate()
        waitUntil { vm.uiState.value.rate.needsOverride && !vm.uiState.value.rate.saving }
        // Without the override flag, the rate cannot be confirmed.
        assertFalse(vm.uiState.value.canConfirmRate())
        vm.onRateOverrideConfirmed(true)
        vm.saveRate()
        waitUntil { vm.uiState.value.rate.saved }
        assertEquals(1.0, owner.tenant.settings.usdExchangeRate, 0.0)
    }

    @Test
    fun othersSeeTheSettingsWithoutChangingThem() {
        val manager = PartBackend("manager@example.com")
        try {
            val vm = settingsViewModel(manager)
            waitUntil { vm.uiState.value.loaded != null }
            val tracked = vm.uiState.value.trackStock
            // For an account that is not the owner, change handlers leave the value as it was.
            vm.onTrackStockChange(!tracked)
            assertEquals(tracked, vm.uiState.value.trackStock)
            val rate = vm.uiState.value.rate.input
            vm.onRateInput("100")
            assertEquals(rate, vm.uiState.value.rate.input)
            // Only the owner is offered the USD rate suggestion.
            assertNull(vm.uiState.value.rate.suggestion)
        } finally {
            manager.stop()
        }
    }

    @Test
    fun theOwnerRequestsAndWithdrawsARenameAndBindsAndUnbindsTelegram() {
        val vm = SettingsViewModel(RenameRequestService(owner.http), owner.session, CoroutineScope(Dispatchers.Unconfined))
        // Waits until both the rename lookup and the Telegram status have loaded.
        waitUntil { !vm.uiState.value.renameLoading && vm.uiState.value.telegramLinked == false }
        assertNull(vm.uiState.value.rename)

        val name = owner.tenant.companyName
        vm.openRenameForm()
        vm.onRequestedNameChange(name)
        // Asking for the company's current name is refused.
        assertFalse(vm.canRename(name))
        vm.onRequestedNameChange("Окна и двери")
        // requestRename is given the current name to compare against.
        vm.requestRename(name)
        waitUntil { vm.uiState.value.rename != null }
        assertEquals("PENDING", vm.uiState.value.rename!!.status)
        assertFalse(vm.uiState.value.renameFormOpen)
        vm.cancelRename()
        waitUntil { vm.uiState.value.rename == null && !vm.uiState.value.renameBusy }
        // Cancelling keeps the request on the server, marked CANCELLED.
        assertEquals("CANCELLED", owner.tenant.renameRequests.single().status)

        vm.bindTelegram()
        waitUntil { vm.uiState.value.pendingDeepLink != null }
        val opened = mutableListOf<String>()
        val uris = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        // Runs the link coroutine in place with a UriHandler that records each URI instead of
        // opening it. The cast gives it a suspend type that can be invoked with this scope.
        runBlocking { (TelegramLinkCoroutine(vm, uris, vm.uiState.value.pendingDeepLink!!, null, 0) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals("Ссылка открыта в Telegram — подтвердите привязку в чате с ботом.", vm.uiState.value.telegramNotice)

        // The bot confirms the link the app opened.
        assertTrue(owner.backend.store.confirmTelegram(opened.single().substringAfter("start=")))
        // The app sees the binding only after it refreshes the status.
        vm.refreshTelegram()
        waitUntil { vm.uiState.value.telegramLinked == true }
        // confirmUnbind comes first; unbindTelegram then sends the request.
        vm.confirmUnbind()
        vm.unbindTelegram()
        waitUntil { vm.uiState.value.telegramLinked == false }
        // The server record of the user is checked as well.
        assertFalse(owner.user.telegramLinked)
    }
}
