package app.di.services

import app.di.features.featureModule
import org.koin.dsl.module

/** Dashboard: app.di.features.featureModule (its source form is app/modules/DispatchLambda case 25). */
object KoinModule {
    val module = module {
        includes(featureModule)
    }
}
