/*
 * Registers the dashboard feature in Koin: one shared StateHolder and one shared DashboardDeps,
 * plus a DashboardViewModel factory that pulls those and other collaborators from the graph by
 * type.
 */
package app.di.features

import app.di.StateHolder
import app.ui.screens.DashboardDeps
import app.ui.screens.DashboardViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val featureModule = module {
    single { StateHolder(get()) }

    single {
        DashboardDeps(
            get(),
            get(),
        )
    }

    viewModel {
        DashboardViewModel(
            api = get(),              // ApiConfig
            tenantCurrency = get(),   // TenantCurrencyProvider
            deps  = get(),            // DashboardDeps
        )
    }
}
