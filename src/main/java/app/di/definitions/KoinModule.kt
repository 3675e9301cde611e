package app.di.definitions

import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.StickLengthViewModel
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.SystemSearchViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Catalog: profile systems and stick lengths (the APIs are in app.di.base; pricing rules, surcharges and the customers rating are ViewModelKoinModule's). */
object KoinModule {
    val module = module {
        viewModel { SystemSearchViewModel(get()) }
        // The system card's two view models take the route's system id (ProfileParametersProvider).
        viewModel { (systemId: String) -> ProfileDetailViewModel(get(), get(), systemId) }
        viewModel { (systemId: String) -> StickLengthViewModel(get(), get(), get(), systemId) }
        viewModel { StickLengthViewModel2(get(), get(), get()) }
    }
}
