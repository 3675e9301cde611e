package app.orders.ui

import app.actions.ItemActionAdapter

/** Callbacks da edição de pedido. */

data class OrderEditCallbacks(
    val onChange: ItemActionAdapter,
    val onSave: ()        -> Unit,
    val onCancel: CancelHandler,
)
