/*
 * Pairs an entry with its Audience and SheetKind, whose labels become the variant and paper query
 * parameters of the PDF download.
 */
package app.production.api

data class FacadeDrawingRequest(
    val entry: FacadeDrawingEntry,
    val variant: Audience,
    val paper: SheetKind,
)
