package app.di.local

import app.network.RenameRequestService
import app.notifications.data.NotificationRepository
import app.notifications.ui.NotificationsViewModel
import app.network.TeamApi
import app.settings.InvitationViewModel
import app.settings.SeatUsage
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.support.api.SupportApi
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel
import app.support2.api.TicketsApi
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Support, notifications and settings (bodies: app/mapping/ValueMapper cases 23-24, app/actions/AppConfigLambda case 16). */
object KoinModule {
    val module = module {
        singleOf(::SupportApi)
        singleOf(::TicketsApi)
        viewModel { TicketListViewModel(get()) }
        viewModel { NewTicketViewModel(get()) }
        // One ticket's conversation: parametersOf(ticketId).
        viewModel { (ticketId: String) -> SupportViewModel(get(), get(), ticketId) }

        // One repository is shared while each view model request builds a new instance.
        singleOf(::NotificationRepository)
        viewModel { NotificationsViewModel(get()) }

        singleOf(::TeamApi)
        singleOf(::RenameRequestService)
        viewModel { TenantSettingsViewModel(get(), get()) }
        viewModel { TeamManagementViewModel(get(), get(), get()) }
        viewModel { SettingsViewModel(get(), get()) }
        // The invite form: parametersOf(seats), null when the plan sets no seat limit.
        viewModel { params -> InvitationViewModel(get(), get(), params.getOrNull<SeatUsage>()) }
    }
}
