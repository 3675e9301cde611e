package app.di.domain

import app.calculation.CalculationCardApis
import app.calculation.CalculationDetailsViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationViewModel
import app.calculation.OrderCostViewModel
import app.calculation.QuotationUnlockViewModel
import app.calculation.sketch.SketchImageLoader
import app.calculation2.CalculationWizardViewModel
import app.calculation2.PassportSheetViewModel
import app.session.AuthClient
import com.welnomex.mobile.app.CalcWizardRoute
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
        // The wizard takes its route: the customer, and the order and calculation when there are.
        viewModel { params ->
            val route = params.get<CalcWizardRoute>()
            CalculationWizardViewModel(
                get(), get(), get(), get(), get(), get(), get(),
                route.customerId, route.orderId, route.calculationId,
            )
        }
        // The calculations list takes the customer filter and the customer's name, positional and nullable (as
        // DefinitionLambda case 11 reads them; its host passes them so).
        viewModel { params ->
            PassportSheetViewModel(get(), get(), get(), params.elementAt<String?>(0, String::class), params.elementAt<String?>(1, String::class))
        }
    }
}
