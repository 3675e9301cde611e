package app.orders.ui

import app.money.CurrencyParser
import com.welnomex.mobile.feature.orders.data.InternalExpense

/**
 * Kind 0 opens the edit dialog, and any other value opens the delete dialog. Clicks are ignored
 * while gate.busy is set.
 */
class ExpenseCallback(
    private val gate: InternalExpensesUiState,
    private val dialogs: InternalExpenseEditor,
    private val expense: InternalExpense,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (!gate.busy) {
                // The amount is formatted with the card's currency as it is at click time.
                dialogs.applyMode(
                    EditingExpense(
                        expense.id,
                        expense.name,
                        CurrencyParser.formatAmount(expense.amountKopecks, dialogs.callbacks.currencyMeta()),
                        expense.id,
                        expense,
                    ),
                )
            }
            else -> if (!gate.busy) {
                dialogs.applyMode(ConfirmingRemoval(expense.id, expense.name))
            }
        }
    }
}

/** The expenses card's actions under the name settings' explicit expense row (its ScreenContentLambda case 5) gives them. */
typealias InternalExpenseActions = InternalExpenseEditor
