package app.di2

import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.calculation.sketch.SketchImageLoader
import app.di.features.ViewModelKoinModule
import app.di.root.AppKoinModule
import app.di4.DiModules
import app.document.ui.DocumentCache
import app.navigation3.DeviceState
import app.network2.ClientHolder
import app.platform.PlatformHolder
import app.preferences.PreferenceStore
import app.session.SessionManager
import app.session.SessionRepository
import app.tenant.TenantCurrencyProvider
import app.theme.ThemeHolder
import org.koin.core.KoinApplication
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin single definitions are lazy by default, built on first get and then shared. The order of
 * this list matters if two modules define the same type.
 */
fun KoinApplication.setupKoin(apiConfig: ApiConfig) {
    modules(
        listOf(
            module {
                // The passed apiConfig instance itself is served for every request.
                single { apiConfig }
                single { SessionRepository(get()) }
                single { PreferenceStore(get()) }
                single { ThemeHolder(get()) }
                single { PlatformHolder(get()) }
                // singleOf resolves each constructor parameter by type.
                singleOf(::DeviceState)
                single { SessionManager(get()) }
                singleOf(::SketchImageLoader)
                // Inside the definition, this is the Koin Scope, so DocumentCache can resolve
                // dependencies later.
                single { DocumentCache(this) }
                singleOf(::TenantCurrencyProvider)
                singleOf(::ClientHolder)
                single { AuthedHttpClient(get(), get()) }
            },
            AppKoinModule.appModule,
            app.di.base.KoinModule.module,
            ViewModelKoinModule.module,
            app.di.shared.KoinModule.module,
            app.di.DiModules.appModule,
            app.di.common.KoinModule.module,
            app.di.data.KoinModule.module,
            app.di.domain.KoinModule.module,
            app.di.presentation.KoinModule.module,
            app.di.definitions.KoinModule.module,
            app.di.storage.KoinModule.module,
            app.di.remote.KoinModule.module,
            app.di.local.KoinModule.module,
            app.di.services.KoinModule.module,
            DiModules.appModule,
            app.di.screens.KoinModule.module,
            app.di.workers.KoinModule.module,
            app.di.utilities.KoinModule.module,
            app.di.extras.KoinModule.module
        )
    )
}
