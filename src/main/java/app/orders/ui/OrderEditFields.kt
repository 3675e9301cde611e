package app.orders.ui

/**
 * Campos editáveis do pedido.
 */

data class OrderEditFields(
    val phone: String,
    val address: String,
    val note: String,
    val orderDate: String,
    val deadline: String,
    val markup: String,
    val negotiated: String,
    val deposit: String,
    val servicePrices: List<String>,
    val serviceDrafts: List<OrderServiceDraft>,
    val servicesVersion: String?,
) {
    // The markup and the negotiated price as the card's bound actions (PaymentActionHandler) read them.
    val markupText: String get() = markup
    val priceText: String get() = negotiated

    /** Não expõe os valores dos campos. */
    override fun toString(): String = "OrderEditFields"
}
