/*
 * Groups the quotation, quotation PDF and print view models together.
 */
package app.documents.quotation

import app.lengths.OrderPrintViewModel

internal data class OrderDocumentsModels(
    val quotations: OrderDetailViewModel,
    val quotationPdf: QuotationViewModel,
    val production: OrderPrintViewModel,
)
