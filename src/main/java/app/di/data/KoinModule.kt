package app.di.data

import org.koin.dsl.module

/** Orders: order API and view models (body: app/modules/DispatchLambda case 23). */
object KoinModule {
    val module = module {

    }
}
