package app.di.remote

import app.lengths.OrderPrintViewModel
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.production.api.ProductionApi
import app.remnants.MovementsViewModel
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.reports.ProfitReportViewModel
import com.welnomex.mobile.app.OrderStockLengthsRoute
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Production, inventory and reports (bodies: app/di2/DefinitionLambda cases 12-15, 26-28, app/di3/ModuleFactory). */
object KoinModule {
    val module = module {
        single { ProductionApi(get()) }
        viewModel { ProductionViewModel(get(), get(), get()) }
        // The production papers of one order: parametersOf(orderId).
        viewModel { (orderId: String) -> OrderPrintViewModel(get(), get(), get(), orderId) }
        viewModel { MovementsViewModel(get(), get()) }
        viewModel { StockMovementViewModel(get()) }
        viewModel { RemnantReceiptViewModel(get(), get(), get(), get()) }
        viewModel { ProfitReportViewModel(get(), get(), get(), get()) }
        // The stick lengths of one order: parametersOf(OrderStockLengthsRoute).
        viewModel { (route: OrderStockLengthsRoute) -> StockLengthViewModel(get(), get(), get(), route.orderId, route.orderStatus) }
    }
}
