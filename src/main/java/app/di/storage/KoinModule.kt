package app.di.storage

import org.koin.dsl.module

/** Customers, documents and billing (bodies: app/network/modules/DispatchFunction cases 6-7, app/di2/DefinitionLambda case 2). */
object KoinModule {
    val module = module {

    }
}
