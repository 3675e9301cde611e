/*
 * One labelled line in a transfer dialog, showing a change as text.
 */
package app.transfer

data class TransferRow(val label: String, val change: String)
