package app.orders

import app.customers.StandInSession
import app.customers.StandInSession.Companion.waitUntil
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderContent
import app.orders.ui.OrderDetailViewModel
import app.remote2.DocumentRepository
import app.tenant.TenantCurrencyProvider
import documents.api.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The payments ledger of the order card over the stand-in backend: history, a new payment through a quote, a rate
 * warning acknowledged and a reversal. Under
 * Robolectric: the form dates the payment with the system clock, which reads the Android SDK version (outside
 * Robolectric that spoils android.os.Build for every later test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
// A sandbox of its own (the graphics mode is part of its key), so the ApiConfig this test makes does not fix the
// one CoreSessionTest reads from its system property.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderPaymentsFlowsTest {
    private val stand = StandInSession()
    private val orderId = stand.orderWithCalculatedWindow()
    private val rec get() = stand.backend.store.owner.tenant.orders.single { it.id == orderId }

    @After
    fun stop() {
        stand.stop()
        stopKoin()
    }

    @Test
    fun aPaymentIsQuotedSavedWithItsRateWarningAcknowledgedAndReversed() {
        val http = stand.http
        val card = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            stand.session, orderId, CoroutineScope(Dispatchers.Unconfined),
        )
        waitUntil { card.detailState.value is OrderContent }
        val ledger = card.ledger
        ledger.load()
        waitUntil { ledger.stateFlow.value.history != null && ledger.stateFlow.value.currencies.isNotEmpty() }

        ledger.open()
        assertEquals(stand.backend.store.owner.tenant.currency, ledger.stateFlow.value.draft!!.currency)
        ledger.amount("5000")
        waitUntil { ledger.stateFlow.value.quote != null }
        ledger.save()
        waitUntil { ledger.stateFlow.value.info == "Платёж сохранён" && !ledger.stateFlow.value.loading }
        assertEquals(500000L, rec.payments.single().receivedAmountMinor)
        // The saved totals reach the card.
        waitUntil { (card.detailState.value as OrderContent).order.depositKopecks == 500000L }

        // A rate far from the national bank's: the quote warns, the payment goes out acknowledging it.
        ledger.open()
        ledger.chooseCurrency(ledger.stateFlow.value.currencies.first { it.code == "RUB" })
        ledger.amount("1000")
        ledger.rate("100")
        waitUntil { ledger.stateFlow.value.quote?.warnings?.isNotEmpty() == true }
        ledger.save()
        assertEquals(listOf("Курс отличается от курса нацбанка больше чем на 10 %"), ledger.stateFlow.value.warnings!!.items.map { it.message })
        ledger.confirmWarnings()
        waitUntil { ledger.stateFlow.value.history?.items?.size == 2 }
        assertEquals(listOf("PAYMENT_RATE_WARNING"), rec.payments.last().acknowledgedWarnings)

        val first = ledger.stateFlow.value.history!!.items.first { it.id == rec.payments.first().id }
        ledger.select(first)
        ledger.reverse()
        assertEquals("Укажите причину отмены (до 500 символов)", ledger.stateFlow.value.error)
        ledger.reversalReason("Ошибочно внесён")
        ledger.reverse()
        waitUntil { ledger.stateFlow.value.info == "Отмена записи сохранена" }
        assertEquals("REVERSAL" to "Ошибочно внесён", rec.payments.last().let { it.kind to it.reason })
    }
}
