/*
 * Drives SurchargeEditViewModel against a PartBackend and checks what reaches its uiState. The
 * first test covers a field error that blocks the confirmation step, and a 409 on the save that
 * leaves the typed values in place. The second covers an account that may read the rates but whose
 * save never reaches the tenant's stored surcharges. View models run on an Unconfined scope, so
 * plain state changes are visible when a call returns, and network results are awaited with
 * waitUntil.
 */
package app.pricing2

import app.pricing.BendingType
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pricing.api.SurchargesApi

/** Surcharges (job 29) against the stand-in backend: field errors, a conflicting save keeping the edits, rights. */
class SurchargesFlowsTest {
    private var stand = PartBackend()

    @After
    fun stop() = stand.stop()

    private fun vm(email: String = "owner@example.com"): SurchargeEditViewModel {
        // A PartBackend is built around one signed-in account, so asking for another email stops
        // the current one and starts a new instance for that account.
        if (email != stand.user.email) { stand.stop(); stand = PartBackend(email) }
        // Construction starts a load of the rates; polling until loading clears means every test
        // begins on loaded fields.
        return SurchargeEditViewModel(SurchargesApi(stand.http), TenantCurrencyProvider(stand.http), stand.session, CoroutineScope(Dispatchers.Unconfined))
            .also { vm -> waitUntil { !vm.uiState.value.loading } }
    }

    @Test
    fun fieldErrorsBlockTheSaveAndAConflictKeepsTheEdits() {
        val vm = vm()
        assertEquals("Измените ставку, чтобы сохранить", vm.uiState.value.saveHint)
        val arc = vm.uiState.value.fields.archGlassPercent
        vm.updateBending(BendingType.ARCH_GLASS, "120")
        assertEquals("Арочная резка: процент от 0 до 100, не больше двух знаков после запятой", vm.uiState.value.fieldErrors[BendingType.ARCH_GLASS])
        // 120 lies outside 0..100, so requestSave must not open the confirmation.
        vm.requestSave()
        assertFalse(vm.uiState.value.confirming)

        vm.updateBending(BendingType.ARCH_GLASS, arc)
        vm.updateBending(BendingType.BENDING_PLASTIC, "300")
        assertEquals(1, vm.uiState.value.countErrors)
        // The next PUT to the surcharges endpoint answers 409 with this code, so the confirmed
        // save fails only after the request is sent.
        stand.backend.store.failNext("PUT", "/api/v1/surcharges", 409, "SURCHARGE_CONCURRENT_UPDATE")
        vm.requestSave()
        vm.confirmSave()
        waitUntil { !vm.uiState.value.saving && vm.uiState.value.error != null }
        assertEquals("Ставку только что изменили с другого устройства. Проверьте значения и сохраните ещё раз", vm.uiState.value.error)
        // The typed value survives the failed save instead of being reloaded from the server.
        assertEquals("300", vm.uiState.value.fields.bendingPlastic)
        assertFalse(vm.uiState.value.saved)
    }

    @Test
    fun aSalesManagerSeesTheRatesButCannotSave() {
        val vm = vm("manager@example.com")
        vm.updateBending(BendingType.BENDING_PLASTIC, "300")
        vm.requestSave()
        assertFalse(vm.uiState.value.confirming)
        vm.confirmSave()
        assertFalse(vm.uiState.value.saving)
        // No surcharges were stored, so neither call sent a write for this account.
        assertTrue(stand.tenant.surcharges.isEmpty())
    }
}
