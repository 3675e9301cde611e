package app.di.definitions

import app.catalog.remote.CatalogApi
import app.catalog.remote.ApiClient
import pelvabex.api.ApiClientHolder
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Catalog: catalog APIs, profile systems, pricing (bodies: app/di3/ModuleFactory, app/di2/DefinitionLambda default case). */
object KoinModule {
    val module = module {
        singleOf(::ApiClient)
        singleOf(::CatalogApi)
        singleOf(::ApiClientHolder)
        single { PricingApi(get()) }
        singleOf(::PricingRulesApi)
        singleOf(::SurchargesApi)
    }
}
