package app.di.local

import app.network.RenameRequestService
import app.network.TeamApi
import app.support.api.SupportApi
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Support, notifications and settings (bodies: app/mapping/ValueMapper cases 23-24, app/actions/AppConfigLambda case 16). */
object KoinModule {
    val module = module {
        singleOf(::SupportApi)
        singleOf(::TeamApi)
        singleOf(::RenameRequestService)
    }
}
