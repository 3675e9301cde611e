package app.di.common

import org.koin.dsl.module

/** Actions: catalog editing and the product configurator (body: app/actions/AppConfigLambda case 14). */
object KoinModule {
    val module = module {

    }
}
