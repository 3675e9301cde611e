/*
 * Tests OrderDetailViewModel against the StandInSession backend. Each card is built on a fresh
 * order with one calculated window and one service added straight to the stored record. The rec
 * property re-reads that record on each access, so a test can change the server's copy between
 * calls to stand in for edits made elsewhere. The view model runs on an Unconfined scope, and the
 * tests poll until its state settles. They then check both the view model's ui state and the
 * stored record.
 */
package app.orders

import app.customers.StandInSession
import app.customers.StandInSession.Companion.waitUntil
import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderContent
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderFieldKey
import app.orders.ui.RecalculateConfirm
import app.remote2.DocumentRepository
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.orders.data.OrderService
import documents.api.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The order card's actions over the stand-in backend, whose order changes as the calls change it. */
class OrderCardFlowsTest {
    /**
     * A var because card() swaps in a session for another role.
     */
    private var stand = StandInSession()
    /**
     * Set only by card(), so rec must not be read before card() runs.
     */
    private lateinit var orderId: String

    @After
    fun stop() = stand.stop()

    /**
     * single throws unless exactly one stored order has this id.
     */
    private val rec get() = stand.backend.store.owner.tenant.orders.single { it.id == orderId }

    private fun card(role: UserRole = UserRole.COMPANY_OWNER): OrderDetailViewModel {
        // A different role needs its own session, and the owner's session is stopped before it is
        // replaced.
        if (role != UserRole.COMPANY_OWNER) {
            stand.stop()
            stand = StandInSession(role)
        }
        orderId = stand.orderWithCalculatedWindow()
        // Added to the record before the view model loads, so the card starts with this service;
        // the services test expects it to be the only one left.
        rec.services += OrderService("Монтаж", 50000, null, "PER_ITEM", 50000, 1.0)
        val http = stand.http
        val vm = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            stand.session, orderId, CoroutineScope(Dispatchers.Unconfined),
        )
        // Returns only after the first load has produced content.
        waitUntil { vm.detailState.value is OrderContent }
        return vm
    }

    /**
     * The cast fails if the card is not showing loaded content.
     */
    private val OrderDetailViewModel.order get() = (detailState.value as OrderContent).order

    private fun OrderDetailViewModel.idle() = waitUntil { !uiState.value.busy }

    @Test
    fun aRecalculationRemovesTheQuotationsFirst() {
        val vm = card()
        // Created by a direct POST, so the card learns of the quotation only when asked to
        // recalculate.
        val quotation = stand.postForId("/api/v1/documents/orders/$orderId/quotation", """{"discountPercent":0}""")
        vm.askRecalculate()
        waitUntil { vm.uiState.value.open == RecalculateConfirm }
        // The confirmation lists the quotation that recalculation will remove.
        assertEquals(listOf(quotation), vm.uiState.value.pendingQuotations.map { it.id })
        vm.recalculate()
        waitUntil { vm.uiState.value.info != null }
        assertTrue(vm.uiState.value.info.orEmpty().endsWith("КП удалено — сформируйте его заново"))
        // The quotation is deleted on the server, not only hidden in the card.
        assertTrue(stand.backend.store.owner.tenant.documents.none { it.item.id == quotation })
    }

    @Test
    fun aNegotiatedPriceIsNotSetWhenTheOrderChangedMeanwhile() {
        val vm = card()
        // Spaces group the digits and a comma marks the kopecks, so this becomes 1200050 kopecks.
        vm.updateField(OrderFieldKey.NEGOTIATED, "12 000,50")
        // The server's value changes after the card loaded it, so the save finds the order
        // changed.
        rec.negotiated = 500000
        vm.saveNegotiatedPrice()
        vm.idle()
        assertEquals("\u0414\u0430\u043d\u043d\u044b\u0435 \u0437\u0430\u043a\u0430\u0437\u0430 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0438\u0441\u044c \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0446\u0438\u0444\u0440\u044b \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437", vm.uiState.value.error)
        // The refused save leaves the server's value as it was.
        assertEquals(500000L, rec.negotiated)
        rec.negotiated = null
        // Clearing the value and refreshing brings the card back in step with the server before it
        // retries.
        vm.refresh()
        waitUntil { vm.order.negotiatedPriceKopecks == null }

        vm.updateField(OrderFieldKey.NEGOTIATED, "12 000,50")
        vm.saveNegotiatedPrice()
        vm.idle()
        // 12 000,50 is stored as 1 200 050 kopecks.
        assertEquals(1200050L, rec.negotiated)
        assertEquals("Договорная цена сохранена", vm.uiState.value.info)
    }

    @Test
    fun aFrozenOrdersPriceErrorReloadsTheOrderAndSaysWhy() {
        val vm = card()
        // The status changes only on the server; the card still holds the old one.
        rec.status = "IN_PRODUCTION"
        vm.updateField(OrderFieldKey.NEGOTIATED, "12 000,50")
        vm.saveNegotiatedPrice()
        vm.idle()
        assertEquals("\u0414\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0443\u044e \u0446\u0435\u043d\u0443 \u0437\u0430\u043a\u0440\u044b\u0442\u043e\u0433\u043e \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d\u043d\u043e\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430 \u043c\u0435\u043d\u044f\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443", vm.uiState.value.error)
        // After the refusal the card reloads and shows the server's status.
        waitUntil { vm.order.productionStatus == "IN_PRODUCTION" }
        assertNull(rec.negotiated)
    }

    @Test
    fun aSurveyorMayNotArchiveOrChangeTheMarkup() {
        val vm = card(UserRole.SURVEYOR)
        // Runs the card's view action 4; the assertions below check that nothing is archived.
        app.orders.ui.OrderViewActions(vm, 4).invoke()
        assertEquals("Недостаточно прав для этого действия", vm.uiState.value.error)
        // The markup save is refused with the same rights error.
        vm.saveMarkup()
        assertEquals("Недостаточно прав для этого действия", vm.uiState.value.error)
        assertNull(rec.archivedAt)
        assertNull(rec.markupPercent)
    }

    @Test
    fun theContactsAndServicesEditorsCheckTheirFieldsBeforeAnythingIsSent() {
        val vm = card()
        vm.publishSummary(app.orders.ui.CalculationViewState)
        // An address of only a space counts as missing, and the error is set before any request is
        // sent.
        vm.updateField(OrderFieldKey.ADDRESS, " ")
        vm.saveContacts()
        assertEquals("Адрес обязателен", vm.uiState.value.error)
        // The services editor's save (the card's bound action 21) stops at the first bad draft.
        fun saveDrafts(vararg drafts: app.orders.ui.OrderServiceDraft): String? {
            // Puts the drafts straight into the form fields, without going through the editor
            // inputs.
            vm.uiFlow.value = vm.uiFlow.value.copy(fields = vm.uiFlow.value.fields.copy(serviceDrafts = drafts.toList()))
            app.orders.ui.PaymentActionRef(vm, 21)()
            return vm.uiState.value.error
        }
        // A name of only spaces fails the length rule after trimming.
        assertEquals("Название услуги — от 1 до 200 символов", saveDrafts(app.orders.ui.OrderServiceDraft("  ", "100", null)))
        assertEquals("Цена услуги слишком велика", saveDrafts(app.orders.ui.OrderServiceDraft("Монтаж", "25000000", null)))
        // Neither refused save reached the server: the one service and the stored address are
        // unchanged.
        assertEquals(listOf("Монтаж"), rec.services.map { it.name })
        assertEquals("Душанбе, ул. Рудаки, 10", rec.address)
    }
}
