package app.orders.ui

/** Confirmação de remoção de um item. */

data class ConfirmingRemoval(val id: String, val name: String) : ExpenseItem
