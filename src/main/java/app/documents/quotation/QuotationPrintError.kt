/*
 * Pairs a quotation print error's text with whether retrying applies.
 */
package app.documents.quotation

data class QuotationPrintError(
    val text: String,
    val retry: Boolean,
)
