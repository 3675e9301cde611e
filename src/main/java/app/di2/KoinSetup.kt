package app.di2

import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.di.features.ViewModelKoinModule
import app.di.root.AppKoinModule
import app.di4.DiModules
import app.network2.ClientHolder
import app.session.AuthClient
import app.session.SessionManager
import app.session.SessionRepository
import app.tenant.TenantCurrencyProvider
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The app's Koin modules. Koin single definitions are lazy by default, built on first get and then shared. The
 * order of this list matters if two modules define the same type.
 */
object KoinSetup {
    fun modules(apiConfig: ApiConfig): List<Module> = listOf(
        module {
            // The passed apiConfig instance itself is served for every request.
            single { apiConfig }
            single { SessionRepository(get()) }
            // Everything bound as AuthClient drops its per-session data when the session ends.
            single { SessionManager(get()) { getAll<AuthClient>() } }
            // Inside the definition, this is the Koin Scope, so the clearer can resolve
            // dependencies later.
            single { CacheClearer(this) } bind AuthClient::class
            singleOf(::TenantCurrencyProvider)
            singleOf(::ClientHolder)
            single { AuthedHttpClient(get(), get()) } bind AuthClient::class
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
        app.di.extras.KoinModule.module,
    )
}

fun KoinApplication.setupKoin(apiConfig: ApiConfig) {
    modules(KoinSetup.modules(apiConfig))
}
