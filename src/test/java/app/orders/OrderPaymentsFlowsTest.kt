package app.orders

import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderContent
import app.orders.ui.OrderDetailViewModel
import app.remote2.DocumentRepository
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The payments ledger of the order card: history, a new payment through a quote, warnings and a reversal. Under
 * Robolectric: the form dates the payment with the system clock, which reads the Android SDK version (outside
 * Robolectric that spoils android.os.Build for every later test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
// A sandbox of its own (the graphics mode is part of its key), so the ApiConfig this test makes does not fix the
// one CoreSessionTest reads from its system property.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderPaymentsFlowsTest {
    private val entries = CopyOnWriteArrayList<String>()
    @Volatile private var paid = 0L

    private fun totals(version: Int) =
        """{"orderCurrency":"RUB","totalMinor":1000000,"paidMinor":$paid,"remainderMinor":${1000000 - paid},"ledgerVersion":$version,"totalsVersion":${version + 1}}"""

    private fun entry(id: String, kind: String, amount: Long) =
        """{"id":"$id","operationId":"op-$id","sequence":${entries.size + 1},"kind":"$kind","receivedAmountMinor":$amount,"receivedCurrency":"RUB","creditedAmountMinor":$amount,"orderCurrency":"RUB","receivedDate":"2026-11-01","createdAt":"2026-11-01T10:00:00Z"}"""

    private val server = PartServer { method, path, _, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/orders/o1" ->
                200 to """{"id":"o1","address":"ул. Ленина, 1","totalSellingKopecks":1000000,"remainderKopecks":1000000,"totalsVersion":1,"productionStatus":"NEW"}"""
            "GET /api/v1/production/orders/o1/cost-breakdown" -> 200 to """{"orderId":"o1","totals":{"finalPriceKopecks":1000000}}"""
            "GET /api/v1/references/currencies" -> 200 to
                """{"data":[{"code":"RUB","nameRu":"Российский рубль","symbol":"₽","symbolPosition":"after","decimals":2,"thousandsSep":" ","decimalSep":","}]}"""
            "GET /api/v1/orders/o1/payments" -> 200 to
                """{"orderCurrency":"RUB","paymentMode":"LEDGER","currencyConfirmationRequired":false,"items":[${entries.joinToString(",")}],"totals":${totals(entries.size)}}"""
            "POST /api/v1/orders/o1/money-quotes" -> {
                val amount = Regex("\"sourceAmountMinor\":(\\d+)").find(body)!!.groupValues[1]
                val warnings = if (amount == "700000") """["PAYMENT_POSSIBLE_DUPLICATE"]""" else "[]"
                val details = if (amount == "700000") """[{"code":"PAYMENT_POSSIBLE_DUPLICATE","message":"Похоже на повтор платежа"}]""" else "[]"
                200 to """{"quoteToken":"q$amount","sourceAmountMinor":$amount,"sourceCurrency":"RUB","orderCurrency":"RUB","convertedAmountMinor":$amount,"expiresAt":"2026-11-01T11:00:00Z","warnings":$warnings,"warningDetails":$details}"""
            }
            "POST /api/v1/orders/o1/payments" -> {
                val amount = Regex("\"receivedAmountMinor\":(\\d+)").find(body)!!.groupValues[1].toLong()
                if (amount == 700000L && "PAYMENT_POSSIBLE_DUPLICATE" !in body) {
                    error(409, "PAYMENT_RATE_WARNING_UNACKNOWLEDGED")
                } else {
                    paid += amount
                    val e = entry("pay${entries.size + 1}", "RECEIPT", amount)
                    entries += e
                    200 to """{"entry":$e,"totals":${totals(entries.size)}}"""
                }
            }
            "POST /api/v1/orders/o1/payments/pay1/reversal" -> {
                paid -= 500000
                val e = entry("rev1", "REVERSAL", 500000)
                entries += e
                200 to """{"entry":$e,"totals":${totals(entries.size)}}"""
            }
            else -> error(404)
        }
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aPaymentIsQuotedSavedWithItsWarningsAcknowledgedAndReversed() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val http = server.http(session)
        val card = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            session, "o1", CoroutineScope(Dispatchers.Unconfined),
        )
        waitUntil { card.detailState.value is OrderContent }
        val ledger = card.ledger
        ledger.load()
        waitUntil { ledger.stateFlow.value.history != null && ledger.stateFlow.value.currencies.isNotEmpty() }

        ledger.open()
        assertEquals("RUB", ledger.stateFlow.value.draft!!.currency)
        ledger.amount("5000")
        waitUntil { ledger.stateFlow.value.quote != null }
        ledger.save()
        waitUntil { ledger.stateFlow.value.info == "Платёж сохранён" && !ledger.stateFlow.value.loading }
        assertTrue(server.requests.any { it.startsWith("""POST /api/v1/orders/o1/payments {"receivedAmountMinor":500000,"receivedCurrency":"RUB",""") && "\"quoteToken\":\"q500000\"" in it })
        // The saved totals reach the card.
        waitUntil { (card.detailState.value as OrderContent).order.depositKopecks == 500000L }

        ledger.open()
        ledger.amount("7000")
        waitUntil { ledger.stateFlow.value.quote != null }
        ledger.save()
        assertEquals(listOf("Похоже на повтор платежа"), ledger.stateFlow.value.warnings!!.items.map { it.message })
        ledger.confirmWarnings()
        waitUntil { ledger.stateFlow.value.history?.items?.size == 2 }
        assertTrue(server.requests.any { "\"acknowledgedWarnings\":[\"PAYMENT_POSSIBLE_DUPLICATE\"]" in it })

        val first = ledger.stateFlow.value.history!!.items.first { it.id == "pay1" }
        ledger.select(first)
        ledger.reverse()
        assertEquals("Укажите причину отмены (до 500 символов)", ledger.stateFlow.value.error)
        ledger.reversalReason("Ошибочно внесён")
        ledger.reverse()
        waitUntil { ledger.stateFlow.value.info == "Отмена записи сохранена" }
        assertTrue(server.requests.any { it.startsWith("""POST /api/v1/orders/o1/payments/pay1/reversal {"reason":"Ошибочно внесён"""") })
    }
}
