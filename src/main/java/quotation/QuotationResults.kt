package quotation

import com.welnomex.mobile.feature.documents.data.DocumentItem

/** The quotation's PDF is ready. */
data class QuotationReady(val document: DocumentItem)

/** The quotation failed: [message] for the user (null when generation itself failed), and whether the negotiated price needs confirming first. */
data class QuotationFailed(val message: String? = null, val needsPriceConfirmation: Boolean = false)

/** The quotation is still being generated after the polling gave up waiting. */
data object QuotationInProgress

/** Called once when the new quotation has to be generated before it is ready. */
fun interface GenerationCallback {
    fun invoke()
}
