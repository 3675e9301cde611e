package app.di.storage

import app.remote2.DocumentRepository
import customer.api.CustomerApiClient
import documents.api.DocumentApi
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Customers, documents and billing (bodies: app/network/modules/DispatchFunction cases 6-7, app/di2/DefinitionLambda case 2). */
object KoinModule {
    val module = module {
        singleOf(::DocumentApi)
        singleOf(::CustomerApiClient)
        singleOf(::DocumentRepository)
    }
}
