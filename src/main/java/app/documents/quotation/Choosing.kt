/*
 * Print sheet state where an orientation is picked, with any last error.
 */
package app.documents.quotation

data class Choosing(val landscape: LandscapeAvailability, val error: QuotationPrintError?) : PrintUiState
