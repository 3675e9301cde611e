package app.di.services

import org.koin.dsl.module

/** Dashboard (body: app/di/features featureModule, app/modules/DispatchLambda case 25). */
object KoinModule {
    val module = module {

    }
}
