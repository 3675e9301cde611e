package app.di.common

import app.actions.CatalogViewModel
import app.actions.WizardViewModel
import app.catalog.ItemCategory
import com.welnomex.mobile.app.CatalogRoute
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Actions: catalog editing (the catalog lists and the editor of the catalog screen). */
object KoinModule {
    val module = module {
        viewModel { CatalogViewModel(get(), get(), get(), get()) }
        // The catalog lists of one section: parametersOf(CatalogRoute) opens its tab.
        viewModel { params ->
            val route = params.getOrNull<CatalogRoute>()
            WizardViewModel(get(), get(), get(), get(), get(), route?.toTab() ?: ItemCategory.MATERIALS)
        }
    }
}
