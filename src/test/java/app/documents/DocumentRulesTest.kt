/*
 * Checks quotation rules on view models built directly against StandInSession: how DeferredCall
 * turns text into a percent, what a technologist may do, and how PDF printing reports errors and
 * retries. The shared session is the owner's; the technologist test opens its own and stops it in
 * finally. The cache object places documents in a fresh temporary directory, where a printed PDF
 * ends up as kp-<id>.pdf. failNext on the store makes the next matching request fail with the
 * given status and code.
 */
package app.documents

import app.async.DeferredCall
import app.customers.StandInSession
import app.document.ui.CacheClearer
import app.documents.quotation.Choosing
import app.documents.quotation.Closed
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.PdfAvailability
import app.documents.quotation.QuotationViewModel
import app.mapping2.UserRole
import app.orders.api.OrderApiClient
import app.remote2.PdfOrientation
import app.tenant.TenantCurrencyProvider
import documents.QuotationsState
import documents.api.DocumentApi
import documents.api.createQuotation
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the quotation flows: the discount typed, who may manage quotations, print failures and their retry. */
class DocumentRulesTest {
    private val standIn = StandInSession()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * JUnit makes a new instance for each test, so each test gets its own directory.
     */
    private val dir: File = Files.createTempDirectory("documents").toFile()
    private val cache = object : CacheClearer {
        override fun documentsDir(): File = dir
        override fun clear() {
            dir.deleteRecursively()
        }
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun theDiscountIsAWholePercent() {
        // No percent until text is seeded or edited.
        val discount = DeferredCall(100)
        assertNull(discount.percentOrNull())
        // A comma works as the decimal separator and 12.6 rounds to 13; seed leaves edited false,
        // while edit sets it.
        discount.seed("12,6")
        assertEquals(13, discount.percentOrNull())
        assertFalse(discount.edited)
        discount.edit("150")
        // Values out of range are clamped, 150 to 100 and -5 to 0, and text with no number gives
        // null.
        assertEquals(100, discount.percentOrNull())
        discount.edit("-5")
        assertEquals(0, discount.percentOrNull())
        discount.edit("скидка")
        assertNull(discount.percentOrNull())
        assertTrue(discount.edited)
    }

    @Test
    fun aTechnologistSeesNoQuotationsAndCannotPrint() {
        val tech = StandInSession(UserRole.TECHNOLOGIST)
        try {
            val http = tech.http
            val quotations = OrderDetailViewModel(DocumentApi(http), OrderApiClient(http), TenantCurrencyProvider(http), tech.session, "ord-1", scope)
            assertFalse(quotations.canManageQuotations)
            // For a technologist the quotations state stays Loading, so there is nothing to
            // manage.
            assertEquals(QuotationsState.Loading, quotations.quotationsState.value)
            val pdf = QuotationViewModel(DocumentApi(http), tech.session, cache, scope)
            // For a technologist, opening a PDF leaves the state Closed, so the chooser never
            // appears.
            pdf.openPdf("doc-1", true)
            assertEquals(Closed, pdf.uiState.value)
        } finally {
            tech.stop()
        }
    }

    @Test
    fun aBusyPrinterOffersARetryAndAMissingLandscapeAsksForAReissue() {
        val orderId = standIn.orderWithCalculatedWindow()
        val api = DocumentApi(standIn.http)
        val document = runBlocking { api.createQuotation(orderId, null) }
        val pdf = QuotationViewModel(api, standIn.session, cache, scope)

        // Only the next GET of this PDF fails, with 503 and PDF_RENDER_BUSY, so the retry below
        // succeeds and writes the file.
        standIn.backend.store.failNext("GET", "/api/v1/documents/${document.id}/content.pdf", 503, "PDF_RENDER_BUSY")
        pdf.openPdf(document.id, true)
        pdf.onPrintOptionSelected(PdfOrientation.PORTRAIT)
        // waitUntil checks every 20 ms for up to 15 seconds, then fails the test.
        StandInSession.waitUntil { (pdf.uiState.value as? Choosing)?.error != null }
        val busy = (pdf.uiState.value as Choosing).error!!
        assertTrue(busy.retry)
        pdf.retryPrint()
        StandInSession.waitUntil { pdf.uiState.value == Closed }
        assertTrue(File(dir, "kp-${document.id}.pdf").isFile)

        // The server has no landscape sheet: the chooser asks for a reissue and offers no retry.
        standIn.backend.store.userByEmail("owner@example.com")!!.tenant.documents.single().let { rec ->
            rec.item = rec.item.copy(hasLandscape = false)
        }
        pdf.openPdf(document.id, true)
        pdf.onPrintOptionSelected(PdfOrientation.LANDSCAPE)
        StandInSession.waitUntil { (pdf.uiState.value as? Choosing)?.error != null }
        val choosing = pdf.uiState.value as Choosing
        // NEEDS_REISSUE with no retry: asking again for the same document cannot give a landscape
        // sheet.
        assertEquals(PdfAvailability.NEEDS_REISSUE, choosing.landscape)
        assertFalse(choosing.error!!.retry)
    }
}
