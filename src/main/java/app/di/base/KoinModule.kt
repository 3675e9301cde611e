package app.di.base

import api.ApiClient
import app.network.ApiClient as NetworkApiClient
import app.httpclient.HttpClientHolder
import app.net.ApiConfig
import app.network.modules.HttpHolder
import app.remote.ApiClientHolder
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Core: the holders of the shared HTTP client. */
object KoinModule {
    val module = module {
        singleOf(::ApiClient)
        singleOf(::NetworkApiClient)
        singleOf(::HttpClientHolder)
        singleOf(::ApiClientHolder)
        singleOf(::HttpHolder)
        singleOf(::ApiConfig)
    }
}
