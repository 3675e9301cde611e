package app.orders.ui


/** Callbacks da edição de pedido. */

data class OrderEditCallbacks(
    val onChange: (OrderFieldKey, String) -> Unit,
    val onSave: ()        -> Unit,
    val onCancel: () -> Unit,
)
