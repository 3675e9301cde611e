package app.providers

import app.di.StateHolder
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderSummaryViewModel
import app.ui.screens.DashboardDeps
import app.ui.screens.DashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the orders and dashboard modules (app/modules/DispatchLambda 23, 25), by [index]. */
class ProviderDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (index) {
        // Status history of one order: parametersOf(orderId).
        0 -> OrderDetailViewModel4(scope.get(), params[0])
        // Remnants of one order: parametersOf(OrderRemnantsArgs).
        1 -> OrderSummaryViewModel(scope.get(), scope.get(), scope.get(), params[0])
        5 -> StateHolder(scope.get())
        // A single, so every DashboardViewModel shares one DashboardDeps.
        6 -> DashboardDeps(scope.get(), scope.get())
        else -> DashboardViewModel(api = scope.get(), tenantCurrency = scope.get(), deps = scope.get())
    }
}
