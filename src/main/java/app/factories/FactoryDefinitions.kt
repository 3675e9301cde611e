package app.factories

import api.result.ApiConfig
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.LoginViewModel2
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderDetailViewModel3
import app.orders.ui.OrderViewModel
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.production.api.ProductionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definitions of the auth and orders view models (app/modules/DispatchLambda 21, 23), by [index]; the
 * parameters are read by position, as the destinations pass them.
 */
class FactoryDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (index) {
        20 -> LoginViewModel2(scope.get())
        21 -> LoginViewModel(scope.get(), scope.get(), scope.get<ApiConfig>().baseUrl)
        // The e-mail the code was sent to: parametersOf(email).
        22 -> VerifyEmailViewModel(scope.get(), params[0])
        23 -> CompanyLegalViewModel(scope.get())
        24 -> RegisterViewModel(scope.get())
        // The orders of a report bucket: parametersOf(bucket, from, to).
        25 -> OrderViewModel(scope.get(), scope.get(), scope.get(), params[0], params[1], params[2])
        // The production status of one order: parametersOf(orderId).
        26 -> OrderDetailViewModel3(scope.get<ProductionApi>(), scope.get(), params[0])
        27 -> OrdersViewModel(scope.get(), scope.get())
        // The order card: parametersOf(orderId).
        28 -> OrderDetailViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), params[0], preferences = scope.getOrNull())
        // The new-order form of one customer: parametersOf(customerId).
        else -> PaymentDraftViewModel(scope.get(), params[0], pricingSource = scope.get())
    }
}
