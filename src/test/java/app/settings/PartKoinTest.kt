package app.settings

import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.network.ApiClient
import app.notifications.ui.NotificationsViewModel
import app.remote.ApiClientHolder
import app.session.SessionManager
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** Every view model of the part resolves from its Koin module, with the parameters its destination passes. */
@OptIn(ExperimentalCoroutinesApi::class)
class PartKoinTest {
    private val server = PartServer { _, _, _, _ -> PartServer.error(503) }

    @Before
    fun main() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        Dispatchers.resetMain()
        server.stop()
    }

    @Test
    fun theViewModelsResolve() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val http = server.http(session)
        val koin = koinApplication {
            modules(
                module {
                    single<SessionManager> { session }
                    single<AuthedHttpClient> { http }
                    single { ApiClient(get()) }
                    single { ApiClientHolder(get()) }
                },
                app.di.local.KoinModule.module,
            )
        }.koin
        koin.get<TicketListViewModel>()
        koin.get<NewTicketViewModel>()
        assertEquals("t1", koin.get<SupportViewModel> { parametersOf("t1") }.ticketId)
        koin.get<NotificationsViewModel>()
        koin.get<TenantSettingsViewModel>()
        koin.get<SettingsViewModel>()
        koin.get<TeamManagementViewModel>()
        assertEquals(SeatUsage(1, 5), koin.get<InvitationViewModel> { parametersOf(SeatUsage(1, 5)) }.uiState.value.seats)
        assertEquals(null, koin.get<InvitationViewModel> { parametersOf(null) }.uiState.value.seats)
    }
}
