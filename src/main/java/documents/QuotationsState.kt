package documents

import api.result.Failure
import app.order.DocumentStatusLabels
import app.order.formatLocalDate
import com.welnomex.mobile.feature.documents.data.DocumentItem
import kotlin.time.Instant

/** An order's quotations as its documents tab shows them. */
sealed interface QuotationsState {
    data object Loading : QuotationsState

    data class Failed(val failure: Failure) : QuotationsState

    /** The order has no quotation. */
    data object Empty : QuotationsState

    /** Newest first. */
    data class Loaded(val items: List<DocumentItem>) : QuotationsState
}

/** Titles of a document's generation status ([DocumentStatusLabels.generationStatusLabels]). */
object DocumentStatuses {
    val titles: Map<String, String> get() = DocumentStatusLabels.generationStatusLabels
}

/** A document's date as the cards show it; null when it has none. */
fun formatDocumentDate(value: Instant?): String? = value?.let(::formatLocalDate)
