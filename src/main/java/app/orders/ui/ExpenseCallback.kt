package app.orders.ui

import app.money.AmountFormat
import com.welnomex.mobile.feature.orders.data.InternalExpense

/**
 * Kind 0 opens the edit dialog, and any other value opens the delete dialog. Clicks are ignored
 * while gate.busy is set.
 */
class ExpenseCallback(
    private val gate: CalculationGate,
    private val dialogs: ExpenseDialogs,
    private val expense: InternalExpense,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (!gate.busy) {
                // The amount is formatted with the settings currency as it is at click time.
                dialogs.open(
                    ExpenseEditDialog(
                        expense.id,
                        expense.title,
                        AmountFormat.format(expense.amount, dialogs.settings.currency()),
                        dialogs.today(),
                        expense,
                    ),
                )
            }
            else -> if (!gate.busy) {
                dialogs.open(ExpenseDeleteDialog(expense.id, expense.title))
            }
        }
    }
}
