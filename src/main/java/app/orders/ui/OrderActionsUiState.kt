package app.orders.ui

import com.welnomex.mobile.feature.documents.data.DocumentItem

/**
 * Both panels start closed, every text field empty, both lists empty and the final field null.
 */
data class OrderActionsUiState(
    val open: PanelState = PanelClosed,
    val owner: PanelState = PanelClosed,
    val fields: OrderEditFields = OrderEditFields(
        "", "", "", "", "", "", "", "", emptyList(), emptyList(), null,
    ),
    val busy: Boolean = false,
    val error: String? = null,
    val info: String? = null,
    val pendingQuotations: List<DocumentItem> = emptyList(),
    /** A note on the order's calculations, cleared when the set of calculations changes. */
    val calculationInfo: String? = null,
) {
    // The busy flag and the fields under the names the card's bound actions (PaymentActionHandler) read.
    val isSaving: Boolean get() = busy
    val form: OrderEditFields get() = fields
}
