package app.orders

import app.customers.StandInSession
import app.customers.StandInSession.Companion.waitUntil
import app.mapping2.UserRole
import app.order.ContentState as ListContent
import app.order.EmptyMembers
import app.order.ErrorState
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel2
import app.orders.ui.OrderRemnantsArgs
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.orders.ui.RemnantLoading
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.orders.data.OrderListItem
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The orders list's status filter and failure, a new order's form checks and the remnants' rights over the stand-in backend. */
class OrdersFlowsTest {
    private var stand = StandInSession()

    @After
    fun stop() = stand.stop()

    /**
     * `Dispatchers.Unconfined` runs a launched coroutine on the caller's thread until its first
     * suspension, so work that never suspends is done before the call returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun signIn(role: UserRole) {
        // The old session is stopped before it is replaced, because nothing else holds a reference
        // to it afterwards.
        stand.stop()
        stand = StandInSession(role)
    }

    /**
     * A getter, not a stored value: each access builds a client on the current `stand.http`, so it
     * follows a `signIn` made earlier in the test.
     */
    private val api get() = OrderApiClient(stand.http)
    private val tenant get() = stand.backend.store.owner.tenant
    /**
     * Creates an order for the seeded customer through the HTTP API and returns the id from the
     * answer.
     */
    private fun newOrder(address: String) = stand.postForId("/api/v1/orders", """{"customerId":"cus-seed","address":"$address"}""")

    @Test
    fun theListIsFilteredByStatusAndAFailedRefreshShowsTheError() {
        val active = newOrder("ул. Ленина, 1")
        val vm = OrdersViewModel(api, TenantCurrencyProvider(stand.http), scope)
        // Filtering is only tried once the first load has produced content.
        waitUntil { vm.orders.value is ListContent }
        // Built from `OrdersViewModel`'s class and the name "filterByStatus", then called with one
        // status string at a time.
        val byStatus = app.orders.ui.ActionDispatcher(1, vm, OrdersViewModel::class.java, "filterByStatus", "", 0, 7)
        byStatus("NEW")
        assertEquals(listOf(active), ids(vm))
        byStatus("CANCELLED")
        // No order has the status CANCELLED, so the list state becomes the empty value, not empty
        // content.
        assertEquals(EmptyMembers, vm.orders.value)

        // Only the next GET of the list fails with 500, so `refresh` must end in `ErrorState`.
        stand.backend.store.failNext("GET", "/api/v1/orders", 500, "INTERNAL")
        vm.refresh()
        waitUntil { vm.orders.value is ErrorState }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ids(vm: OrdersViewModel) = (vm.orders.value as ListContent<OrderListItem>).items.map { it.id }

    @Test
    fun aNewOrderTakesTheCustomersDataAndIsCreatedOnlyWhenTheFormIsValid() {
        signIn(UserRole.SALES_MANAGER)
        val vm = PaymentDraftViewModel(api, "cus-seed", scope, CustomerApiClient(stand.http))
        // Waits until the customer has loaded and the address has been filled in from it.
        waitUntil { !vm.state.value.loadingCustomer && vm.state.value.address.isNotEmpty() }
        assertEquals(tenant.customer("cus-seed").phone, vm.state.value.phone)

        vm.updateAddress(" ")
        vm.confirm()
        assertEquals("Введите адрес объекта, чтобы создать заказ", vm.state.value.error)
        vm.updateAddress("ул. Мира, 5")
        // February has no 31st, so this deadline is refused before any request is made.
        vm.updateDeadline("31.02.2026")
        vm.confirm()
        assertEquals("Исправьте срок сдачи или очистите поле, чтобы создать заказ", vm.state.value.error)

        // A deadline the server refuses keeps the form, with its message.
        stand.backend.store.failNext("POST", "/api/v1/orders", 422, "ORDER_DEADLINE_OUT_OF_RANGE")
        // This date passes the form's own check; the refusal comes from the server's 422 set up
        // above.
        vm.updateDeadline("01.01.2020")
        vm.confirm()
        waitUntil { !vm.state.value.submitting && vm.state.value.error != null }
        // The failed attempt stored no order.
        assertTrue(tenant.orders.isEmpty())

        // An empty deadline clears the field, which the earlier message offers as a way forward.
        vm.updateDeadline("")
        vm.confirm()
        waitUntil { vm.createdOrderId.value != null }
        // `single()` also proves that exactly one order exists after the failed try and the
        // successful one.
        val created = tenant.orders.single()
        assertEquals(created.id, vm.createdOrderId.value)
        assertEquals("ул. Мира, 5", created.address)
        assertEquals(tenant.customer("cus-seed").phone, created.phone)
    }

    @Test
    fun remnantsAreNotLoadedForAWarehouseManager() {
        signIn(UserRole.WAREHOUSE_MANAGER)
        val remnants = OrderDetailViewModel2(api, TenantCurrencyProvider(stand.http), stand.session, OrderRemnantsArgs("o1", "NEW", 1, 0), scope)
        // Read straight after construction: for this role the state is still the initial loading
        // value.
        assertEquals(RemnantLoading, remnants.loadState.value)
        assertTrue(!remnants.canEditDetails)
    }

    companion object {
        /**
         * Currency metadata with the symbol after the amount, two decimals, a space as thousands
         * separator and a comma as decimal separator.
         */
        const val SETTINGS =
            """{"currencyMeta":{"symbol":"₽","symbolPosition":"after","decimals":2,"thousandsSep":" ","decimalSep":","}}"""
    }
}
