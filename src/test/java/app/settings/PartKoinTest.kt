package app.settings

import api.result.AuthedHttpClient
import app.network.ApiClient
import app.notifications.ui.NotificationsViewModel
import app.remote.ApiClientHolder
import app.session.SessionManager
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every view model of the part resolves from its Koin module, with the parameters its destination passes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartKoinTest {
    private val owner = PartBackend()

    @After
    fun stop() = owner.stop()

    @Test
    fun theViewModelsResolve() {
        val session = owner.session
        val http = owner.http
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
