package app.di.domain

import app.calculation.CalculationCardApis
import app.calculation.CalculationDetailsViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationViewModel
import app.calculation.OrderCostViewModel
import app.calculation.QuotationUnlockViewModel
import app.calculation.sketch.SketchImageLoader
import app.session.AuthClient
import app.ui3.LambdaDispatcher
import com.welnomex.mobile.app.OrderCostRoute
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** Calculations: calculations API, wizard and passport view models (bodies: app/ui3/LambdaDispatcher cases 11-13, app/di2/DefinitionLambda cases 10-11). */
object KoinModule {
    val module = module {
        // The sketch images' loader drops its caches when the session ends.
        single { SketchImageLoader(get()) } bind AuthClient::class
        single { CalculationCardApis(get(), get(), get(), get(), get()) }
        // The card, its note editor and its copy action take the calculation's id.
        viewModel { params -> CalculationDetailsViewModel(get(), get(), get(), params.get()) }
        viewModel { params -> CalculationEditViewModel(get(), get(), params.get()) }
        viewModel { params -> CalculationViewModel(get(), get(), params.get()) }
        viewModel { QuotationUnlockViewModel(get(), get(), get()) }
        // The order cost screen takes its route.
        viewModel { params -> OrderCostViewModel(get(), get(), get(), params.get<OrderCostRoute>().orderId) }
        // The calculations module body: its API clients, the wizard (parametersOf(CalcWizardRoute)) and the
        // calculations list (parametersOf(customerId, customerName), positional and nullable).
        LambdaDispatcher(11).invoke(this)
    }
}
