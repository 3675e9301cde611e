/*
 * Holds the Koin application module, which currently declares no definitions.
 */
package app.di

import org.koin.dsl.module

object DiModules {
    val appModule = module {
        } 
}
