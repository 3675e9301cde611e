package app.di.remote

import org.koin.dsl.module

/** Production, inventory and reports (bodies: app/di2/DefinitionLambda cases 12-15, 26-28, app/di3/ModuleFactory). */
object KoinModule {
    val module = module {

    }
}
