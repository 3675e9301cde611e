package app.orders.ui

import api.result.FailedResult
import api.result.Success
import app.order.ErrorState
import app.orders.api.fetchOrders
import callbacks.IndexedAction
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the active or archived orders (as [OrdersViewModel._isLoadingSubmitOrder] says) with the
 * tenant currency, and publishes them through [OrdersViewModel.filterOrders].
 */
internal class OrdersLoadTask(private val viewModel: OrdersViewModel) : suspend (CoroutineScope) -> Unit {
    /** As the first commit's list launches it: with its action (unused here), no completion and kind 2. */
    constructor(viewModel: OrdersViewModel, action: IndexedAction, completion: Any?, kind: Int) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val archived = viewModel._isLoadingSubmitOrder.value
        when (val result = viewModel.api.runRequest { viewModel.api.fetchOrders(archived) }) {
            is Success -> {
                // A toggle while the request ran asked for the other list; that load publishes.
                if (archived != viewModel._isLoadingSubmitOrder.value) return
                viewModel.tenantCurrency.runCatching { current() }.onSuccess { viewModel._currencyMeta.value = it }
                viewModel.loadedOrders = result.value.data
                viewModel.filterOrders()
            }
            is FailedResult -> if (archived == viewModel._isLoadingSubmitOrder.value) viewModel._orders.value = ErrorState(result.failure)
        }
    }
}
