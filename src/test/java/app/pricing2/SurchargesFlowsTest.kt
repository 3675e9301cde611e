package app.pricing2

import app.mapping2.UserRole
import app.orders.OrdersFlowsTest
import app.pricing.BendingType
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pricing.api.SurchargesApi

/** Surcharges (job 29): field errors, a conflicting save keeping the edits, rights. */
class SurchargesFlowsTest {
    private val termoCents = 150000L
    @Volatile private var conflict = false

    private fun list() =
        """{"data":[{"id":"1","surchargeType":"PROFILE_BENDING","profileKind":"TERMO","valueType":"FIXED","valueCents":$termoCents},""" +
            """{"id":"2","surchargeType":"ARC_GLASS_CUTTING","valueType":"PERCENTAGE","percentBps":1250}]}"""

    private val server = PartServer { method, path, _, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/surcharges" -> 200 to list()
            "PUT /api/v1/surcharges" ->
                if (conflict) error(409, "SURCHARGE_CONCURRENT_UPDATE")
                else 200 to """{"id":"1","surchargeType":"PROFILE_BENDING","valueType":"FIXED"}"""
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun vm(role: UserRole = UserRole.TECHNOLOGIST): SurchargeEditViewModel {
        val session = server.session(role)
        val http = server.http(session)
        return SurchargeEditViewModel(SurchargesApi(http), TenantCurrencyProvider(http), session, CoroutineScope(Dispatchers.Unconfined))
    }

    @Test
    fun fieldErrorsBlockTheSaveAndAConflictKeepsTheEdits() {
        val vm = vm(UserRole.COMPANY_OWNER)
        waitUntil { !vm.uiState.value.loading }
        assertEquals("Измените ставку, чтобы сохранить", vm.uiState.value.saveHint)
        vm.updateBending(BendingType.ARCH_GLASS, "120")
        assertEquals("Арочная резка: процент от 0 до 100, не больше двух знаков после запятой", vm.uiState.value.fieldErrors[BendingType.ARCH_GLASS])
        vm.requestSave()
        assertFalse(vm.uiState.value.confirming)

        vm.updateBending(BendingType.ARCH_GLASS, "12.5")
        vm.updateBending(BendingType.BENDING_PLASTIC, "300")
        assertEquals(1, vm.uiState.value.countErrors)
        conflict = true
        vm.requestSave()
        vm.confirmSave()
        waitUntil { !vm.uiState.value.saving && vm.uiState.value.error != null }
        assertEquals("Ставку только что изменили с другого устройства. Проверьте значения и сохраните ещё раз", vm.uiState.value.error)
        assertEquals("300", vm.uiState.value.fields.bendingPlastic)
        assertFalse(vm.uiState.value.saved)
    }

    @Test
    fun aSalesManagerSeesTheRatesButCannotSave() {
        val vm = vm(UserRole.SALES_MANAGER)
        waitUntil { !vm.uiState.value.loading }
        vm.updateBending(BendingType.BENDING_PLASTIC, "300")
        vm.requestSave()
        assertFalse(vm.uiState.value.confirming)
        assertFalse(server.requests.any { it.startsWith("PUT") })
    }
}
