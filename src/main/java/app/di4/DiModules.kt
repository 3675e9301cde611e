/*
 * Declares the app's Koin module, which provides one shared LambdaDispatcher built through its
 * constructor.
 */
package app.di4

import app.render2.LambdaDispatcher
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** The app's Koin module. */
object DiModules {
    val appModule = module {
        singleOf(::LambdaDispatcher)
    }

}
