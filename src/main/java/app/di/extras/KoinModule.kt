package app.di.extras

import org.koin.dsl.module

/** Anything else (none yet). */
object KoinModule {
    val module = module {

    }
}
