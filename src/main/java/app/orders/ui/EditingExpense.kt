package app.orders.ui

import com.welnomex.mobile.feature.orders.data.InternalExpense

/**
 * One row in the internal-expense editor — a name + amount
 * text field.
 */
data class EditingExpense(
    val id: String?,
    val name: String,
    val amount: String,
    val key: String,
    /** Persisted record this row maps to, or `null`. */
    val source: InternalExpense?,
) : ExpenseItem
