package app.orders.ui

/** Puts [text] into one of two text fields of the edited item and refreshes its total from [source]. */
class OrderInfoMapper(
    private val text: String,
    private val source: InternalExpenseEditor,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(updatedEditor: Any): Any {
        val editor = updatedEditor as EditingExpense
        // Kind 0 writes supplies text; any other kind writes payments text.
        val next = if (kind == 0) {
            // The total comes from source, not from the editor passed in.
            editor.copy(suppliesText = text, total = source.computeTotal())
        } else {
            editor.copy(paymentsText = text, total = source.computeTotal())
        }
        return next
    }
}
