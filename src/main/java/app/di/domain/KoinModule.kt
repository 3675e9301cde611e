package app.di.domain

import org.koin.dsl.module

/** Calculations: calculations API, wizard and passport view models (bodies: app/ui3/LambdaDispatcher cases 11-13, app/di2/DefinitionLambda cases 10-11). */
object KoinModule {
    val module = module {

    }
}
