/*
 * Print sheet state while the PDF for the picked orientation downloads.
 */
package app.documents.quotation

import app.remote2.PdfOptions

data class Building(val orientation: PdfOptions, val landscape: LandscapeAvailability) : PrintUiState
