package app.pricing2

import app.net.PeriodType
import app.order.Loading
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pricing.api.PricingApi

/** Customers rating (job 12) against the stand-in backend: a custom range with its checks, owner only. */
class CustomersRatingFlowsTest {
    private var stand = PartBackend()

    @After
    fun stop() = stand.stop()

    private fun vm(email: String = "owner@example.com"): CustomersRatingViewModel {
        if (email != stand.user.email) { stand.stop(); stand = PartBackend(email) }
        return CustomersRatingViewModel(PricingApi(stand.http), TenantCurrencyProvider(stand.http), stand.session, CoroutineScope(Dispatchers.Unconfined))
    }

    @Test
    fun aWrongCustomRangeLoadsNothingAndAPresetPeriodDropsTheRange() {
        val vm = vm()
        // The first load is counted and must finish before ranges are tried.
        waitUntil { vm.uiState.value.rows !is Loading }
        // Start after end is refused.
        vm.applyCustomRange("2026-06-30", "2026-06-01")
        assertEquals("Начало периода должно быть не позже окончания", vm.uiState.value.dateError)
        vm.applyCustomRange("2020-01-01", "2026-06-01")
        assertEquals("Выберите период не длиннее трёх лет", vm.uiState.value.dateError)
        // A dd.mm.yyyy date is refused; only the ISO form is accepted.
        vm.applyCustomRange("01.06.2026", "2026-06-30")
        assertEquals("Введите даты в формате ГГГГ-ММ-ДД", vm.uiState.value.dateError)
        // Still 1: none of the three refused ranges started a load.
        assertEquals(1, vm.loadCounter)
        vm.applyCustomRange("2026-06-01", "2026-06-30")
        assertNull(vm.uiState.value.dateError)
        waitUntil { vm.uiState.value.range?.from == "2026-06-01" }

        vm.selectPeriod(PeriodType.YEAR)
        // Picking a preset period drops the custom range.
        assertNull(vm.uiState.value.customRange)
        waitUntil { vm.uiState.value.rows !is Loading }
        // Three loads: the first one, the valid range and the year.
        assertEquals(3, vm.loadCounter)
    }

    @Test
    fun onlyTheOwnerLoadsTheRating() {
        val vm = vm("manager@example.com")
        vm.selectPeriod(PeriodType.YEAR)
        // Zero: for a manager not even a period change starts a load.
        assertEquals(0, vm.loadCounter)
    }
}
