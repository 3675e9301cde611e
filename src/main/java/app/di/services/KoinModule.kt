package app.di.services

import app.modules.DispatchLambda
import org.koin.dsl.module

/** Dashboard (body: app/modules/DispatchLambda case 25; app.di.features.featureModule is its source form). */
object KoinModule {
    val module = module {
        DispatchLambda(25).invoke(this)
    }
}
