package app.di.features

import app.legal.AuthApiClient
import app.net.ApiConfig
import app.orders.api.HttpClientHolder
import app.orders.api.OrderApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of the auth, orders and dashboard modules' API singles (app/modules/DispatchLambda 21, 23, 25), by [index]. */
class FeatureDefinitions(val index: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (index) {
        10 -> AuthApiClient(scope.get())
        11 -> OrderApiClient(scope.get())
        12 -> HttpClientHolder(scope.get())
        else -> ApiConfig(scope.get())
    }
}
