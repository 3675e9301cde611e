package app.orders

import api.result.NetworkFailure
import api.result.ServerFailure
import app.actions.UiHelpers2.formatMoney
import app.orders.ui.failureText
import app.orders.ui.message
import app.transfer.DateUtils
import app.transfer.DeadlineUtils
import app.transfer.OverdueStatus
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.datetime.LocalDate
import app.customers.StandInSession
import app.orders.api.OrdersApi
import app.orders.api.PendingPaymentHandle
import app.prefs.PreferenceStore
import app.prefs.PrefsEditorWrapper
import androidx.lifecycle.ViewModelStore
import app.orders.ui.OrderPaymentViewModel
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.ActionDispatcher
import availability.CategoryRestrictions
import com.welnomex.mobile.core.entitlements.ProductCategoriesResponse
import com.welnomex.mobile.core.entitlements.ProductCategoryAvailabilityDto
import app.orders.api.OrderApiClient
import app.network.modules.HttpHolder
import app.remote2.DocumentRepository
import app.tenant.TenantCurrencyProvider
import app.concurrent.CallbackInvoker
import documents.api.DocumentApi
import app.session.state.PendingRequestTracker
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The rules the order screens rest on: dates, the deadline bands, money text, failure texts and the payments
 * ledger's (a typed rate, the warnings to confirm, a reversal) over the stand-in backend, and which product
 * categories count as restricted. Under Robolectric: the
 * ledger dates a payment with the system clock, which reads the Android SDK version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
// A sandbox of its own (the graphics mode is part of its key), so the ApiConfig made here does not fix the one
// CoreSessionTest reads from its system property.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderRulesTest {
    // The stand-in runs only for the ledger's tests.
    private var session: StandInSession? = null
    private val stand get() = session ?: StandInSession().also { session = it }
    private val orderId by lazy { stand.orderWithCalculatedWindow() }
    private val rec get() = orderId.let { id -> stand.backend.store.owner.tenant.orders.single { it.id == id } }

    @After
    fun stop() {
        session?.stop()
    }

    private var watched: OrderPaymentViewModel? = null

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached: " + watched?.stateFlow?.value)
            Thread.sleep(20)
        }
    }

    /** The order's card over the stand-in, its payment drafts kept in [prefs]. */
    private fun card(prefs: PreferenceStore? = null) = OrderDetailViewModel(
        OrderApiClient(stand.http), TenantCurrencyProvider(stand.http), HttpHolder(stand.http),
        DocumentRepository(DocumentApi(stand.http)), stand.session, orderId, CoroutineScope(Dispatchers.Unconfined), prefs,
    )

    /** The ledger with its history and currencies loaded. */
    private fun OrderPaymentViewModel.loaded() = apply {
        watched = this
        refreshCurrencies()
        load()
        waitUntil { stateFlow.value.history != null && stateFlow.value.currencies.isNotEmpty() }
    }

    /** The order's ledger with its history and currencies loaded. */
    private fun ledger(): OrderPaymentViewModel {
        // The totals go to an order card, as the card's own ledger hands them (CallbackInvoker case 23).
        val totals = CallbackInvoker(1, card(), OrderDetailViewModel::class.java, "showLedgerTotals", "", 0, 23)
        return OrderPaymentViewModel(
            OrdersApi(stand.http), orderId, true, CoroutineScope(Dispatchers.Unconfined), totals,
            PendingPaymentHandle(null, null, null), PendingRequestTracker(), true, {},
        ).loaded()
    }

    @Test
    fun aTypedRateIsQuotedOnlyWhenItIsAPositiveNumberAndAFarOneIsConfirmedWithADuplicate() {
        val ledger = ledger()
        val state = ledger.stateFlow
        fun roublesAt(rate: String) {
            ledger.open()
            ledger.chooseCurrency(state.value.currencies.first { it.code == "RUB" })
            ledger.amount("1000")
            ledger.rate(rate)
        }
        roublesAt("1,2,3")
        assertEquals("Введите только цифры и одну запятую или точку", state.value.error)
        ledger.rate("0")
        assertNull(state.value.quote)
        assertEquals(false, state.value.quoting)
        // A rate far from the national bank's is confirmed before it goes out.
        ledger.rate("100")
        waitUntil { state.value.quote?.warnings?.isNotEmpty() == true }
        ledger.save()
        ledger.confirmWarnings()
        waitUntil { state.value.info == "Платёж сохранён" && !state.value.loading }
        // The same again: the rate warning is confirmed, then the server's possible duplicate, both acknowledged.
        roublesAt("100")
        waitUntil { state.value.quote?.warnings?.isNotEmpty() == true }
        ledger.save()
        ledger.confirmWarnings()
        waitUntil { state.value.warnings != null }
        assertEquals(listOf("Такой платёж уже есть"), state.value.warnings!!.items.map { it.message })
        ledger.confirmWarnings()
        waitUntil { rec.payments.size == 2 }
        assertEquals(listOf("PAYMENT_RATE_WARNING", "PAYMENT_POSSIBLE_DUPLICATE"), rec.payments.last().acknowledgedWarnings)
    }

    @Test
    fun aReversalNeedsAReasonAndAnEntryReversedMeanwhileIsRefused() {
        val entry = OrderPaymentEntry("pay-1", "op-1", 1, "RECEIPT", 50000, "TJS", 50000, "TJS", "2026-12-01", "2026-12-01T10:00:00Z")
        rec.payments += entry
        val ledger = ledger()
        ledger.select(ledger.stateFlow.value.history!!.items.single())
        ledger.reversalReason("  ")
        ledger.reverse()
        assertEquals("Укажите причину отмены записи", ledger.stateFlow.value.error)
        rec.payments[0] = entry.copy(reversed = true)
        ledger.reversalReason("Ошибочно внесён")
        ledger.reverse()
        // The first commit's reversal (SuspendActions.reversePayment) tells it as a notice and reloads the history.
        waitUntil { !ledger.stateFlow.value.busy }
        assertEquals("Эта запись уже отменена", ledger.stateFlow.value.info)
        assertNull(ledger.stateFlow.value.error)
        assertNull(ledger.stateFlow.value.recoveryOperation)
        assertEquals(1, rec.payments.size)
    }

    @Test
    fun aPaymentWhoseAnswerWasLostIsStillToBeCheckedWhenTheCardOpensAgain() {
        val prefs = PrefsEditorWrapper(RuntimeEnvironment.getApplication().getSharedPreferences("payments", 0))
        val card = card(prefs)
        val ledger = card.ledger.loaded()
        ledger.open()
        ledger.amount("1000")
        waitUntil { ledger.stateFlow.value.quote != null }
        // The answer to the payment is lost on the way: the server is gone.
        stand.stop()
        ledger.save()
        waitUntil { !ledger.stateFlow.value.busy }
        val key = ledger.stateFlow.value.pending!!.key
        ViewModelStore().apply { put("card", card) }.clear()
        assertEquals(key, card(prefs).ledger.stateFlow.value.recoveryOperation)
    }

    private fun server(code: String?, status: Int = 409) =
        ServerFailure(status, code, "Сообщение сервера", emptyList(), emptyList(), emptyMap(), emptyMap(), emptyMap(), emptyList())

    @Test
    fun datesAreReadAsDayMonthYearAndMustExist() {
        assertEquals("2026-03-05", DateUtils.normalizeDate(" 05.03.2026 "))
        assertEquals("2024-02-29", DateUtils.normalizeDate("29.02.2024"))
        assertNull(DateUtils.normalizeDate("29.02.2026"))
        assertNull(DateUtils.normalizeDate("5.3.2026"))
    }

    @Test
    fun theDeadlineBandFollowsTheDaysLeftUnlessTheOrderIsFinished() {
        val today = LocalDate(2026, 11, 1)
        fun state(deadline: String, status: String = "NEW") = DeadlineUtils.buildDeadlineScale(deadline, null, status, today)!!.state
        assertEquals(OverdueStatus.ON_TRACK, state("2026-11-09"))
        assertEquals(OverdueStatus.ATTENTION, state("2026-11-04"))
        assertEquals(OverdueStatus.URGENT, state("2026-11-03"))
        assertEquals(OverdueStatus.OVERDUE, state("2026-10-30"))
        assertEquals(OverdueStatus.STOPPED, state("2026-10-30", "SHIPPED"))
        assertNull(DeadlineUtils.buildDeadlineScale("2026-02-30", null, "NEW", today))
    }

    @Test
    fun moneyIsGroupedWithTheTenantsSeparatorsAndSymbol() {
        val rub = CurrencyMeta("₽", "after", 2, " ", ",")
        assertEquals("1 234 567,89 ₽", formatMoney(123456789, rub))
        assertEquals("\u22125,00 ₽", formatMoney(-500, rub))
    }

    @Test
    fun aServiceQuantityIsReadWithACommaAndOnlyFromZeroToTheIntRange() {
        assertEquals(2.5, app.orders.ui.parseAmount(" 2,5 ")!!, 0.0)
        assertNull(app.orders.ui.parseAmount("два"))
        assertNull(app.orders.ui.parseAmount("-1"))
        assertNull(app.orders.ui.parseAmount("2147483648"))
    }

    @Test
    fun failuresGetTheTextOfTheirCode() {
        assertEquals("Эта запись уже отменена. Обновите историю", failureText(server("PAYMENT_ALREADY_REVERSED")))
        assertEquals("Нет связи. Проверьте интернет и повторите", failureText(NetworkFailure))
        assertEquals("Срок закрытого или отменённого заказа менять нельзя", server("ORDER_DEADLINE_FROZEN", 404).message())
        assertEquals("Клиент не найден. Возможно, его удалили — выберите другого", server(null, 404).message())
    }

    @Test
    fun onlyCategoriesMarkedUnavailableAreRestricted() {
        val restrict = ActionDispatcher(1, null, Any::class.java, "restrictions", "", 0, 22)
        val data = ProductCategoriesResponse(listOf(
            ProductCategoryAvailabilityDto("SLIDING", false, "Нет в тарифе"),
            ProductCategoryAvailabilityDto("DOORS", null), ProductCategoryAvailabilityDto("WINDOWS", true),
        ))
        assertEquals(mapOf("SLIDING" to "Нет в тарифе"), (restrict(data) as CategoryRestrictions).restricted)
        assertSame(CategoryRestrictions.EMPTY, restrict(ProductCategoriesResponse()))
    }
}
