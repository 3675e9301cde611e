package app.di.utilities

import org.koin.dsl.module

/** Shared utilities (none yet). */
object KoinModule {
    val module = module {

    }
}
