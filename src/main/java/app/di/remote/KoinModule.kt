package app.di.remote

import app.remnants.MovementsViewModel
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.di2.DefinitionLambda
import app.ui3.LambdaDispatcher
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Production, inventory and reports (bodies: app/ui3/LambdaDispatcher cases 12-13, app/di2/DefinitionLambda cases 26-28). */
object KoinModule {
    val module = module {
        // The reports module body (the reports client, the profit report) and the production one (its API clients,
        // the queue, an order's papers: parametersOf(orderId), its stick lengths: parametersOf(OrderStockLengthsRoute)).
        LambdaDispatcher(12).invoke(this)
        LambdaDispatcher(13).invoke(this)
        // The inventory view models (DefinitionLambda 26-28).
        viewModel { DefinitionLambda(26).invoke(this, it) as MovementsViewModel }
        viewModel { DefinitionLambda(27).invoke(this, it) as StockMovementViewModel }
        viewModel { DefinitionLambda(28).invoke(this, it) as RemnantReceiptViewModel }
    }
}
