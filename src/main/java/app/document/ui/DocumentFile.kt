package app.document.ui

/**
 * Describes a document by its file name, its filesystem path (which PdfLoader opens) and its MIME
 * type.
 */
data class DocumentFile(val fileName: String, val path: String, val mimeType: String)
