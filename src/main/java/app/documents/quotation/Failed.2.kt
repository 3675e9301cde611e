package app.documents.quotation

/** Ошибка операции. */
internal data class Failed(val text: String, val orderStale: Boolean) : FlowState
