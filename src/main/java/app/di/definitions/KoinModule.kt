package app.di.definitions

import org.koin.dsl.module

/** Catalog: catalog APIs, profile systems, pricing (bodies: app/di3/ModuleFactory, app/di2/DefinitionLambda default case). */
object KoinModule {
    val module = module {

    }
}
