package app.documents.quotation

/** Claim on [documentId] that failed, with the message to show. */
data class Failed(val documentId: String, val text: String) : ClaimState
