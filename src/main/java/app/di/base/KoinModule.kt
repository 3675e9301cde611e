package app.di.base

import api.ApiClient
import app.catalog.remote.ApiClient as CatalogApiClient
import app.catalog.remote.CatalogApi
import app.di3.ModuleFactory
import app.remote.ApiClientHolder
import inventory.api.InventoryApi
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import pelvabex.api.ApiClientHolder as PelvaBexApiClientHolder
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi

/**
 * Core: the holders of the shared HTTP client and the API clients of every area. An area that
 * registers one of them in its own module takes it out of here.
 */
object KoinModule {
    val module = module {
        singleOf(::ApiClient)
        singleOf(::ApiClientHolder)
        // The catalog, inventory and profile-system APIs (body: app/di3/ModuleFactory kinds 0-3).
        single { ModuleFactory(0).invoke(this, it) as InventoryApi }
        single { ModuleFactory(1).invoke(this, it) as PelvaBexApiClientHolder }
        single { ModuleFactory(2).invoke(this, it) as CatalogApiClient }
        single { ModuleFactory(3).invoke(this, it) as CatalogApi }
        single { PricingApi(get()) }
        singleOf(::PricingRulesApi)
        singleOf(::SurchargesApi)
    }
}
