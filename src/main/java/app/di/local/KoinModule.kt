package app.di.local

import org.koin.dsl.module

/** Support, notifications and settings (bodies: app/mapping/ValueMapper cases 23-24, app/actions/AppConfigLambda case 16). */
object KoinModule {
    val module = module {

    }
}
