package app.di.services

import org.koin.dsl.module

/** Dashboard: includes app.di.features.featureModule once DashboardViewModel builds (its source form is app/modules/DispatchLambda case 25). */
object KoinModule {
    val module = module {

    }
}
