package app.di.shared

import org.koin.dsl.module

/** Shell: auth API and the sign-in, registration and account view models (bodies: app/modules/DispatchLambda case 21, app/actions/AppConfigLambda case 15). */
object KoinModule {
    val module = module {

    }
}
