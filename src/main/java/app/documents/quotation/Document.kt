/*
 * Pairs a document id with its landscape availability.
 */
package app.documents.quotation

data class Document(
    val id: String,
    val landscape: LandscapeAvailability,
)
