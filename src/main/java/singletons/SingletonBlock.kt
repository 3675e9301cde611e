package singletons

import app.calculation.CalculationCardApis
import app.network.modules.HttpHolder
import customer.api.CustomerApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definitions of the customers and calculation card modules (app/network/modules/DispatchFunction 6, 7), by [index]. */
class SingletonBlock(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        7 -> CustomerApiClient(scope.get())
        8 -> HttpHolder(scope.get())
        else -> CalculationCardApis(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
