/*
 * Immutable state for the expenses card, with one shared starting value kept in the companion
 * object.
 */
package app.orders.ui

/** What to show in the expenses card. */
data class InternalView(
    val expenses: List<Any>?,
    val counted: Boolean,
    val totalKopecks: Long?,
    val canTransfer: Boolean,
    val canEdit: Boolean,
    val transferReason: String?,
    val saveFirst: Boolean,
) {
    companion object {
        /**
         * Expenses, total and reason are null; counted is true; transfer, edit and save-first
         * flags are false.
         */
        val DEFAULT = InternalView(null, true, null, false, false, null, false)
    }
}
