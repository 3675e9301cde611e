package app.di.shared

import app.identity.AccountSync
import app.modules.DispatchLambda
import app.navigation3.DeviceState
import app.platform.PlatformHolder
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.actions.AppConfigLambda

/** Shell: auth API and the sign-in, registration and account view models (bodies: app/modules/DispatchLambda case 21, app/actions/AppConfigLambda case 15). */
object KoinModule {
    val module = module {
        // AuthApiClient, also resolvable as RemoteApi (KoinSecondaryType), the calls the session manager makes.
        DispatchLambda(21).invoke(this)
        // The account deletion: its API, the support-ticket fallback and the view model.
        AppConfigLambda(15).invoke(this)
        single { PlatformHolder() }
        singleOf(::DeviceState)
        singleOf(::AccountSync)
    }
}
