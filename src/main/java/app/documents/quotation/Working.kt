package app.documents.quotation

/** Операция в работе. */
internal data class Working(val documentId: String) : DocumentProgress
