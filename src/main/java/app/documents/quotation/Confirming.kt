package app.documents.quotation

/** Claim on [documentId] waiting for the user's confirmation. */
data class Confirming(val documentId: String) : ClaimState
