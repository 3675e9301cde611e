package app.di.shared

import api.result.ApiConfig
import app.identity.AccountSync
import app.legal.AuthApiClient
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.LoginViewModel2
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.navigation3.DeviceState
import app.platform.PlatformHolder
import app.session.RemoteApi
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** Shell: auth API and the sign-in, registration and account view models (bodies: app/modules/DispatchLambda case 21, app/actions/AppConfigLambda case 15). */
object KoinModule {
    val module = module {
        // Also resolvable as RemoteApi, the calls the session manager makes.
        single { AuthApiClient(get()) } bind RemoteApi::class
        viewModel { LoginViewModel(get(), get(), get<ApiConfig>().baseUrl) }
        viewModel { (email: String) -> VerifyEmailViewModel(get(), email) }
        viewModel { CompanyLegalViewModel(get()) }
        viewModel { LoginViewModel2(get()) }
        viewModel { RegisterViewModel(get()) }
        single { PlatformHolder() }
        singleOf(::DeviceState)
        singleOf(::AccountSync)
    }
}
