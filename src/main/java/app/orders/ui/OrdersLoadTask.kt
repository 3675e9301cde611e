package app.orders.ui

import api.result.FailedResult
import api.result.Success
import app.order.ErrorState
import app.orders.api.fetchOrders

/**
 * Loads the active or archived orders (as [OrdersViewModel._isLoadingSubmitOrder] says) with the
 * tenant currency, and publishes them through [OrdersViewModel.filterOrders].
 */
internal class OrdersLoadTask(private val viewModel: OrdersViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val archived = viewModel._isLoadingSubmitOrder.value
        when (val result = viewModel.api.runRequest { viewModel.api.fetchOrders(archived) }) {
            is Success -> {
                // A toggle while the request ran asked for the other list; that load publishes.
                if (archived != viewModel._isLoadingSubmitOrder.value) return
                viewModel.tenantCurrency.runCatching { current() }.onSuccess { viewModel._currencyMeta.value = it }
                viewModel.loadedOrders = result.value.data
                viewModel.filterOrders()
            }
            is FailedResult -> viewModel._orders.value = ErrorState(result.failure)
        }
    }
}
