package app.documents.quotation

/** Операция в работе. */
data class Working(val documentId: String) : DocumentProgress
