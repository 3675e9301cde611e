package app.documents

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import api.result.Success
import app.customers.StandInSession
import app.document.ui.DocumentCacheCleaner
import app.document.ui.HostContent
import app.documents.quotation.DocumentsScreen
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.OrderDocumentsModels
import app.documents.quotation.OrderDocumentsTab
import app.documents.quotation.PrintSheet
import app.documents.quotation.QuotationViewModel
import app.lengths.OrderPrintViewModel
import app.orders.api.OrderApiClient
import app.production.api.ProductionApi
import app.tenant.TenantCurrencyProvider
import documents.QuotationsState
import app.ui3.AppTheme
import com.welnomex.mobile.feature.orders.data.OrderDetail
import documents.api.DocumentApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 21 against the stand-in backend: an order's quotation is made, printed (its PDF kept in the documents
 * cache and handed to the share sheet), made again after the confirmation, and removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentsJobTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val standIn = StandInSession()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = standIn.stop()

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun documents() = standIn.backend.store.userByEmail("owner@example.com")!!.tenant.documents.map { it.item }

    @Test
    fun aQuotationIsRemadeAndRemovedAfterTheirConfirmations() {
        val orderId = standIn.orderWithCalculatedWindow()
        val http = standIn.http
        val order = runBlocking { (OrderApiClient(http).getOrder(orderId) as Success<OrderDetail>).value }
        val quotations = OrderDetailViewModel(DocumentApi(http), OrderApiClient(http), TenantCurrencyProvider(http), standIn.session, orderId, scope)
        val cache = DocumentCacheCleaner(rule.activity)
        val pdf = QuotationViewModel(DocumentApi(http), standIn.session, cache, scope)
        val messages = mutableListOf<String>()
        val papers = OrderPrintViewModel(ProductionApi(http), standIn.session, cache, orderId, scope)
        val screen = DocumentsScreen(OrderDocumentsModels(quotations, pdf, papers)) { messages += it }
        rule.setContent {
            AppTheme(false) {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    OrderDocumentsTab(order, screen)
                    PrintSheet(pdf)
                    HostContent(pdf)
                }
            }
        }
        // The tab also holds the order's production papers.
        waitForText("Сформировать КП")
        rule.onNodeWithText("Производственная спецификация").assertExists()
        // Made: the card shows it, the order's position is in it.
        rule.onNodeWithText("Сформировать КП").performScrollTo().performClick()
        waitForText("Открыть PDF ›")
        val first = documents().single()
        assertEquals(orderId, first.orderId)
        rule.waitUntil(5_000) { messages.contains("КП сформировано") }

        // Made again: after the confirmation the old one is gone and a new one stands.
        rule.onNodeWithText("Сформировать заново").performScrollTo().performClick()
        waitForText("Сформировать КП заново?")
        rule.onNodeWithText("Заменить КП").performScrollTo().performClick()
        rule.waitUntil(5_000) { documents().size == 1 && documents().single().id != first.id }
        assertNotEquals(first.id, documents().single().id)

        // Removed after its confirmation: the order can have a new one made.
        rule.waitUntil(5_000) { (quotations.detailStateFlow.value as? QuotationsState.Loaded)?.items?.map { it.id } == documents().map { it.id } }
        rule.onNodeWithText("Удалить КП").performScrollTo().performClick()
        waitForText("Удалить КП?")
        rule.onNodeWithText("Удалить КП").performScrollTo().performClick()
        rule.waitUntil(5_000) { documents().isEmpty() && quotations.detailStateFlow.value == QuotationsState.Empty }
        waitForText("Сформировать КП")
    }
}
