package app.di

import app.httpclient.HttpClientHolder
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definitions of the calculations, reports and production API clients (app/ui3/LambdaDispatcher 11-13), by [index]. */
class SingletonDefinitionLambda(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        25 -> CalculationsApi(scope.get())
        26 -> CalculationsClient(scope.get())
        28 -> ProductionApi(scope.get())
        29 -> ProductionApiClient(scope.get())
        // 24 and 27: the reports client (the calculations module registers it as well).
        else -> HttpClientHolder(scope.get())
    }
}
