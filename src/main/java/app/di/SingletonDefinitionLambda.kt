package app.di

import app.httpclient.HttpClientHolder
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definitions of the calculations, reports and production modules (app/ui3/LambdaDispatcher 11-13), by [index]. */
class SingletonDefinitionLambda(val index: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (index) {
        // 27 is the reports' holder, app.reports.ReportsService.
        24, 27 -> HttpClientHolder(scope.get())
        25 -> CalculationsApi(scope.get())
        26 -> CalculationsClient(scope.get())
        28 -> ProductionApi(scope.get())
        else -> ProductionApiClient(scope.get())
    }
}
