package app.di.screens

import org.koin.dsl.module

/** UI kit services. */
object KoinModule {
    val module = module {

    }
}
