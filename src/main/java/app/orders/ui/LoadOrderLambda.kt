/*
 * Suspending callable that asks the owner's callbacks to reload the order.
 */
package app.orders.ui

private class LoadOrderLambda(private val variant: Int, private val owner: InternalExpenseEditor) {
    suspend operator fun invoke() {
        owner.callbacks.reloadOrder()
    }
}
