package app.di.workers

import org.koin.dsl.module

/** Background work (none yet). */
object KoinModule {
    val module = module {

    }
}
