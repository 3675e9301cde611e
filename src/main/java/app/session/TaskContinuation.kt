/*
 * Runs one deferred action chosen by an integer label on a task object held untyped. The label
 * decides both the cast and the call.
 */
package app.session

import app.pelvabex.ui.SystemSearchViewModel
import app.customers.CustomersViewModel
import app.ui.compose.CalendarState
import app.orders.ui.OrderPaymentViewModel

class TaskContinuation(private val task: Any?, private val label: Int)
{
    @Suppress("UNCHECKED_CAST")
    public operator fun invoke(): Any?
    {
        // Only label 0 returns a value; the rest, and any unknown label, return Unit.
        when (this.label)
        {
            0 ->
            {
                // The cast is unchecked, so a task of the wrong type fails at the call or the cast
                // with ClassCastException.
                val operation = this.task as () -> Any?
                return operation()
            }

            3 ->
            {
                val viewModel = this.task as CustomersViewModel
                viewModel.reload()
            }

            4 ->
            {
                val viewModel = this.task as SystemSearchViewModel
                viewModel.applyFilter()
            }

            6 ->
            {
                val holder = this.task as CalendarState
                // A date is set only when none is selected, so an existing selection is kept.
                if (holder.selectedDate == null) {
                    val today = holder.today
                    holder.select(today)
                }
            }

            8 ->
            {
                val viewModel = this.task as OrderPaymentViewModel
                viewModel.load()
            }

        }
        // Labels 3, 4, 6 and 8 and any unmatched label fall through to return Unit.
        return Unit
    }
}
