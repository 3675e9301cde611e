package app.documents.quotation

import api.result.Outcome
import api.result.safeApiCall
import app.remote2.PdfOptions
import app.session.state.PendingRequestTracker
import documents.api.DocumentApi
import documents.api.downloadPdf
import quotation.GenerationCallback
import quotation.QuotationFailed
import quotation.QuotationReady

/**
 * Creates the order's quotation and waits for its PDF (PendingRequestTracker.createQuotation): back to idle
 * once it is ready, [CreationState.NotReady] while it still generates, [CreationState.Failed] with the reason.
 */
internal suspend fun DocumentApi.buildQuotation(
    orderId: String,
    discount: Int?,
    onGenerating: GenerationCallback = GenerationCallback {},
): FlowState = when (val result = PendingRequestTracker(this).createQuotation(orderId, discount, onGenerating)) {
    is QuotationReady -> CreationState.Idle
    is QuotationFailed -> CreationState.Failed(
        result.message ?: "Документ не сформировался. Попробуйте ещё раз",
        result.needsPriceConfirmation,
    )
    else -> CreationState.NotReady
}

/** The quotation's PDF in [orientation] (GET documents/{id}/content.pdf). */
internal suspend fun DocumentApi.downloadQuotationPdf(documentId: String, orientation: PdfOptions): Outcome<ByteArray> =
    safeApiCall { downloadPdf(documentId, orientation) }
