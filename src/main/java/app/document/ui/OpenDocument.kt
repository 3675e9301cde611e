package app.document.ui

/**
 * Pairs a document file with a title and an optional note.
 */
data class OpenDocument(val file: DocumentFile, val title: String, val note: String?)
