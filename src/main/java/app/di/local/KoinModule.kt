package app.di.local

import app.actions.AppConfigLambda
import app.notifications.data.NotificationRepository
import app.notifications.ui.NotificationsViewModel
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

        // Settings and team: their APIs, the tenant settings, team, invite form (parametersOf(seats)) and settings.
        AppConfigLambda(16).invoke(this)
    }
}
