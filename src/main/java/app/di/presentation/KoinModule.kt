package app.di.presentation

import org.koin.dsl.module

/** Sketch: the product sketch editor. */
object KoinModule {
    val module = module {

    }
}
