package app.di.domain

import app.calculation.sketch.SketchImageLoader
import app.network.modules.DispatchFunction
import app.session.AuthClient
import app.ui3.LambdaDispatcher
import org.koin.dsl.bind
import org.koin.dsl.module

/** Calculations (bodies: app/ui3/LambdaDispatcher case 11, app/network/modules/DispatchFunction case 7). */
object KoinModule {
    val module = module {
        // The sketch images' loader drops its caches when the session ends.
        single { SketchImageLoader(get()) } bind AuthClient::class
        // The calculation card module body: the cost client, the card's APIs, the card, its note editor and its
        // copy action (parametersOf(calculationId)), the quotation unlock and the order cost (parametersOf(OrderCostRoute)).
        DispatchFunction(7).invoke(this)
        // The calculations module body: its API clients, the wizard (parametersOf(CalcWizardRoute)) and the
        // calculations list (parametersOf(customerId, customerName), positional and nullable).
        LambdaDispatcher(11).invoke(this)
    }
}
