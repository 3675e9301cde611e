package app.documents.quotation

/** Whether the quotation card offers creation, and why it is frozen or not removable, if so. */
internal data class QuotationCardGates(
    val showsCreate: Boolean,
    val frozenReason: String?,
    val removalReason: String?,
)
