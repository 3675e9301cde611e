package app.pricing2

import app.mapping2.UserRole
import app.net.PeriodType
import app.order.ContentState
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
import pricing.api.PricingApi

/** Customers rating (job 12): a preset period, a custom range with its checks, owner only. */
class CustomersRatingFlowsTest {
    private val server = PartServer { method, path, query, _ ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/dashboard/customers-rating" -> 200 to
                """{"period":{"from":"2026-06-01","to":"2026-06-30"},"items":[""" +
                """{"customerId":"c1","name":"Иванов","revenueKopecks":500000,"ordersCount":3,"avgCheckKopecks":166667},""" +
                """{"customerId":"c2","name":"","revenueKopecks":100000,"ordersCount":1,"avgCheckKopecks":100000}],""" +
                """"paging":{"page":1,"limit":50,"total":${if ("custom" in query) 2 else 70}}}"""
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun vm(role: UserRole): CustomersRatingViewModel {
        val session = server.session(role)
        val http = server.http(session)
        return CustomersRatingViewModel(PricingApi(http), TenantCurrencyProvider(http), session, CoroutineScope(Dispatchers.Unconfined))
    }

    @Test
    fun thePeriodAndACustomRangeLoadTheRatingInOrder() {
        val vm = vm(UserRole.COMPANY_OWNER)
        waitUntil { vm.uiState.value.rows is ContentState<*> }
        assertTrue(server.requests.any { it.startsWith("GET /api/v1/dashboard/customers-rating") })
        assertEquals(listOf("c1", "c2"), (vm.uiState.value.rows as ContentState).items.map { it.customerId })
        assertEquals(70, vm.uiState.value.paging!!.total)
        assertEquals("₽", vm.uiState.value.currency.symbol)

        vm.applyCustomRange("2026-06-30", "2026-06-01")
        assertEquals("Начало периода должно быть не позже окончания", vm.uiState.value.dateError)
        vm.applyCustomRange("2020-01-01", "2026-06-01")
        assertEquals("Выберите период не длиннее трёх лет", vm.uiState.value.dateError)
        vm.applyCustomRange("01.06.2026", "2026-06-30")
        assertEquals("Введите даты в формате ГГГГ-ММ-ДД", vm.uiState.value.dateError)
        vm.applyCustomRange("2026-06-01", "2026-06-30")
        assertNull(vm.uiState.value.dateError)
        waitUntil { vm.uiState.value.paging?.total == 2 }

        vm.selectPeriod(PeriodType.YEAR)
        waitUntil { vm.uiState.value.paging?.total == 70 }
        assertNull(vm.uiState.value.customRange)
        assertEquals(3, vm.loadCounter)
    }

    @Test
    fun onlyTheOwnerLoadsTheRating() {
        vm(UserRole.SALES_MANAGER)
        assertTrue(server.requests.none { "customers-rating" in it })
    }
}
