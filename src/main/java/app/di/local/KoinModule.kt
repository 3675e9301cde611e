package app.di.local

import app.network.RenameRequestService
import app.network.TeamApi
import app.settings.InvitationViewModel
import app.settings.SeatUsage
import app.settings.SettingsViewModel
import app.settings.TenantSettingsViewModel
import app.support.api.SupportApi
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.api.TicketsApi
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Support, notifications and settings (bodies: app/mapping/ValueMapper cases 23-24, app/actions/AppConfigLambda case 16). */
object KoinModule {
    val module = module {
        singleOf(::SupportApi)
        singleOf(::TicketsApi)
        viewModel { NewTicketViewModel(get()) }
        // One ticket's conversation: parametersOf(ticketId).
        viewModel { (ticketId: String) -> SupportViewModel(get(), get(), ticketId) }

        singleOf(::TeamApi)
        singleOf(::RenameRequestService)
        viewModel { TenantSettingsViewModel(get(), get()) }
        viewModel { SettingsViewModel(get(), get()) }
        // The invite form: parametersOf(seats), null when the plan sets no seat limit.
        viewModel { params -> InvitationViewModel(get(), get(), params.getOrNull<SeatUsage>()) }
    }
}
