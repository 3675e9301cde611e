/*
 * Content for a transfer confirmation dialog: texts, change rows and warnings.
 */
package app.transfer

data class TransferDialog(
    val title: String,
    val detail: String,
    val confirmLabel: String,
    val rows: List<TransferRow>,
    val warnings: ArrayList<String>,
)
