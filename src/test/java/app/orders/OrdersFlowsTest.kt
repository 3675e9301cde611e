package app.orders

import app.calculation.ContentState
import app.calculation.OrderCostViewModel
import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.order.ContentState as ListContent
import app.order.EmptyMembers
import app.order.ErrorState
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel2
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderRemnantsArgs
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.orders.ui.RemnantLoading
import app.orders.ui.RemnantReady
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.orders.data.OrderListItem
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The orders list, a new order, the status history, the remnants and the cost of an order against a local server. */
class OrdersFlowsTest {
    @Volatile private var failList = false

    private val server = PartServer { method, path, query, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to SETTINGS
            "GET /api/v1/orders" -> when {
                failList -> error(500)
                query == "archived=true" -> 200 to """{"data":[${listItem("o9", "CLOSED")}]}"""
                else -> 200 to """{"data":[${listItem("o1", "NEW")},${listItem("o2", "PAID")}]}"""
            }
            "GET /api/v1/customers/c1" ->
                200 to """{"id":"c1","firstName":"Иван","lastName":"Петров","phone":"992901234567","address":"ул. Ленина, 1"}"""
            "POST /api/v1/orders" -> when {
                "\"deadlineDate\":\"2020-01-01\"" in body -> error(422, "ORDER_DEADLINE_OUT_OF_RANGE")
                else -> 201 to """{"id":"o7","customerId":"c1","address":"ул. Мира, 5"}"""
            }
            "GET /api/v1/production/orders/o1/status-history" ->
                200 to """{"data":[{"id":"h1","fromStatus":"NEW","toStatus":"PAID","changedByUserId":"u1","changedByName":"Анна"}]}"""
            "GET /api/v1/orders/o1/remnant-summary" ->
                200 to """{"currency":"RUB","totals":{"purchasedM":12.0,"usedM":10.5,"usableRemnantM":1.2,"scrapM":0.3,"utilizationPercent":88},"byArticle":[{"materialArticle":"A-1","sticksRequired":2,"stickLengthMm":6000,"usedM":10.5,"usableRemnantM":1.2,"scrapM":0.3}]}"""
            "GET /api/v1/production/orders/o1/cost-breakdown" ->
                200 to """{"orderId":"o1","positions":[{"calculationId":"p1","widthMm":1200,"heightMm":1400,"finalPriceKopecks":1000000}],"totals":{"finalPriceKopecks":1000000,"profitKopecks":250000}}"""
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun api(role: UserRole = UserRole.COMPANY_OWNER) = server.session(role).let { it to OrderApiClient(server.http(it)) }

    @Test
    fun theListShowsActiveOrArchivedOrdersFilteredByStatus() {
        val (session, api) = api()
        val vm = OrdersViewModel(api, TenantCurrencyProvider(server.http(session)), scope)
        waitUntil { vm.orders.value is ListContent }
        assertEquals(listOf("o1", "o2"), ids(vm))
        assertEquals("₽", vm.currencyMeta.value.symbol)

        vm.filterByStatus("PAID")
        assertEquals(listOf("o2"), ids(vm))
        vm.filterByStatus("CANCELLED")
        assertEquals(EmptyMembers, vm.orders.value)

        vm.showArchive(true)
        waitUntil { vm.orders.value is ListContent }
        assertEquals(listOf("o9"), ids(vm))
        assertNull(vm.searchQuery.value)
        assertTrue(server.requests.contains("GET /api/v1/orders"))

        failList = true
        vm.refresh()
        waitUntil { vm.orders.value is ErrorState }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ids(vm: OrdersViewModel) = (vm.orders.value as ListContent<OrderListItem>).items.map { it.id }

    @Test
    fun aNewOrderTakesTheCustomersDataAndIsCreatedOnlyWhenTheFormIsValid() {
        val (session, api) = api(UserRole.SALES_MANAGER)
        val vm = PaymentDraftViewModel(api, "c1", scope, CustomerApiClient(server.http(session)))
        waitUntil { !vm.state.value.loadingCustomer && vm.state.value.address.isNotEmpty() }
        assertEquals("992901234567", vm.state.value.phone)

        vm.updateAddress(" ")
        vm.confirm()
        assertEquals("Введите адрес объекта, чтобы создать заказ", vm.state.value.error)
        vm.updateAddress("ул. Мира, 5")
        vm.updateDeadline("31.02.2026")
        vm.confirm()
        assertEquals("Исправьте срок сдачи или очистите поле, чтобы создать заказ", vm.state.value.error)

        vm.updateDeadline("01.01.2020")
        vm.confirm()
        waitUntil { !vm.state.value.submitting && vm.state.value.error != null }
        assertEquals("m", vm.state.value.error)

        vm.updateDeadline("")
        vm.confirm()
        waitUntil { vm.createdOrderId.value != null }
        assertEquals("o7", vm.createdOrderId.value)
        assertTrue(server.requests.toString(), server.requests.any {
            it == """POST /api/v1/orders {"customerId":"c1","address":"ул. Мира, 5","phone":"992901234567"}"""
        })
    }

    @Test
    fun theStatusHistoryRemnantsAndCostOfAnOrderLoad() {
        val (session, api) = api()
        val history = OrderDetailViewModel4(api, "o1", scope)
        waitUntil { history.state.value is ListContent }
        assertEquals("PAID", (history.state.value as ListContent).items.single().toStatus)

        val currency = TenantCurrencyProvider(server.http(session))
        val remnants = OrderDetailViewModel2(api, currency, session, OrderRemnantsArgs("o1", "NEW", 1, 0), scope)
        waitUntil { remnants.loadState.value is RemnantReady }
        assertEquals(88, (remnants.loadState.value as RemnantReady).summary.totals.utilizationPercent)

        val cost = OrderCostViewModel(HttpHolder(server.http(session)), currency, session, "o1", scope)
        waitUntil { cost.uiState.value is ContentState }
        assertEquals(250000L, (cost.uiState.value as ContentState).breakdown.totals.profitKopecks)
    }

    @Test
    fun remnantsAreNotLoadedForAWarehouseManager() {
        val (session, api) = api(UserRole.WAREHOUSE_MANAGER)
        val remnants = OrderDetailViewModel2(api, TenantCurrencyProvider(server.http(session)), session, OrderRemnantsArgs("o1", "NEW", 1, 0), scope)
        assertEquals(RemnantLoading, remnants.loadState.value)
        assertTrue(server.requests.none { it.contains("remnant-summary") })
    }

    private fun listItem(id: String, status: String) =
        """{"id":"$id","customerId":"c1","customerName":"Петров","address":"ул. Ленина, 1","positionsCount":1,"totalSellingKopecks":1000000,"productionStatus":"$status"}"""

    companion object {
        const val SETTINGS =
            """{"currencyMeta":{"symbol":"₽","symbolPosition":"after","decimals":2,"thousandsSep":" ","decimalSep":","}}"""
    }
}
