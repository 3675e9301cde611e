package app.di.local

import app.actions.AppConfigLambda
import app.mapping.ValueMapper
import app.support2.api.TicketsApi
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Support, notifications and settings (bodies: app/mapping/ValueMapper cases 23-24, app/actions/AppConfigLambda case 16). */
object KoinModule {
    val module = module {
        singleOf(::TicketsApi)
        // The support module body (its API, the ticket list, the new ticket, one ticket's conversation:
        // parametersOf(ticketId)) and the notifications one.
        ValueMapper(24).invoke(this)
        ValueMapper(23).invoke(this)

        // Settings and team: their APIs, the tenant settings, team, invite form (parametersOf(seats)) and settings.
        AppConfigLambda(16).invoke(this)
    }
}
