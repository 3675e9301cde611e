package app.remnants

import com.welnomex.mobile.feature.inventory.data.StockBalance

/** A stock movement being authored against a single balance row. */
data class StockAction(
    val row: StockBalance,
    val kind: ReceiptKind,
    val quantity: String,
    val reason: String,
    val busy: Boolean,
    val error: String?,
) {
    /** Whether the entered quantity and reason allow submitting the action. */
    fun canSubmit(): Boolean {
        if (busy) return false
        // An unparsable quantity blocks both kinds.
        val qty = NumberFormats.parseNumber(quantity) ?: return false
        return when (kind) {
            // Inventory needs a positive quantity; a defect accepts any parsed quantity, even
            // zero, but needs a reason.
            ReceiptKind.RECEIPT -> qty > 0.0
            ReceiptKind.ADJUSTMENT -> reason.isNotBlank()
        }
    }
}
