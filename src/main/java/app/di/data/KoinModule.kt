package app.di.data

import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel2
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderRemnantsArgs
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Orders: order API and view models (body: app/modules/DispatchLambda case 23). */
object KoinModule {
    val module = module {
        single { OrderApiClient(get()) }
        // Status history of one order: parametersOf(orderId).
        viewModel { (orderId: String) -> OrderDetailViewModel4(get(), orderId) }
        // Remnants of one order: parametersOf(OrderRemnantsArgs).
        viewModel { (args: OrderRemnantsArgs) -> OrderDetailViewModel2(get(), get(), get(), args) }
    }
}
