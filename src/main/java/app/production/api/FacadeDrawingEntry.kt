/*
 * Holds one facade calculation's identity and size; only calculationId is sent when downloading
 * the facade-drawing PDF.
 */
package app.production.api

data class FacadeDrawingEntry(
    val calculationId: String,
    val positionNumber: Int,
    val widthMm: Int,
    val heightMm: Int,
)
