package app.di.base

import api.ApiClient
import app.account.HttpService
import app.catalog.remote.CatalogApi
import app.httpclient.HttpClientHolder
import app.net.ApiConfig
import app.network.modules.HttpHolder
import app.production.api.ProductionApiClient
import app.remote.ApiClientHolder
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import customer.api.CustomerApiClient
import inventory.api.InventoryApi
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi
import app.catalog.remote.ApiClient as CatalogApiClient
import app.network.ApiClient as NetworkApiClient
import pelvabex.api.ApiClientHolder as PelvaBexApiClientHolder
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Core: the holders of the shared HTTP client and the API clients of every area. An area that
 * registers one of them in its own module takes it out of here.
 */
object KoinModule {
    val module = module {
        singleOf(::ApiClient)
        singleOf(::NetworkApiClient)
        singleOf(::HttpClientHolder)
        singleOf(::ApiClientHolder)
        singleOf(::HttpHolder)
        singleOf(::ApiConfig)
        singleOf(::HttpService)
        singleOf(::CatalogApiClient)
        singleOf(::CatalogApi)
        singleOf(::PelvaBexApiClientHolder)
        single { PricingApi(get()) }
        singleOf(::PricingRulesApi)
        singleOf(::SurchargesApi)
        singleOf(::CustomerApiClient)
        single { InventoryApi(get()) }
        singleOf(::ProductionApiClient)
        singleOf(::CalculationsApi)
        singleOf(::CalculationsClient)
    }
}
