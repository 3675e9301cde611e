package app.di.data

import app.orders.api.HttpClientHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderDetailViewModel2
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderRemnantsArgs
import app.orders.ui.OrderViewModel
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.remote2.DocumentRepository
import documents.api.DocumentApi
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Orders: order API and view models (body: app/modules/DispatchLambda case 23). */
object KoinModule {
    val module = module {
        single { OrderApiClient(get()) }
        single { DocumentRepository(get()) }
        single { DocumentApi(get()) }
        single { HttpClientHolder(get()) }
        viewModel { OrdersViewModel(get(), get()) }
        // The order card: parametersOf(orderId).
        viewModel { (orderId: String) ->
            OrderDetailViewModel(get(), get(), get(), get(), get(), orderId, preferences = getOrNull())
        }
        // The new-order form of one customer: parametersOf(customerId).
        viewModel { (customerId: String) -> PaymentDraftViewModel(get(), customerId, pricingSource = get()) }
        // The orders of a report bucket: parametersOf(bucket, from, to).
        viewModel { (bucket: String, from: String?, to: String?) -> OrderViewModel(get(), get(), get(), bucket, from, to) }
        // Status history of one order: parametersOf(orderId).
        viewModel { (orderId: String) -> OrderDetailViewModel4(get(), orderId) }
        // Remnants of one order: parametersOf(OrderRemnantsArgs).
        viewModel { (args: OrderRemnantsArgs) -> OrderDetailViewModel2(get(), get(), get(), args) }
    }
}
