package app.catalog

import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.StickLengthViewModel
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.SystemSearchViewModel
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.SurchargeEditViewModel
import app.session.SessionManager
import app.settings.PartServer
import app.tenant.TenantCurrencyProvider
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

/** The part's view models resolve from app.di.definitions over the APIs of app.di.base, with the system id the card's route passes. */
@OptIn(ExperimentalCoroutinesApi::class)
class CatalogKoinTest {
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
                    single { TenantCurrencyProvider(get()) }
                },
                app.di.base.KoinModule.module,
                app.di.definitions.KoinModule.module,
            )
        }.koin
        koin.get<SystemSearchViewModel>()
        assertEquals("sys-1", koin.get<ProfileDetailViewModel> { parametersOf("sys-1") }.systemId)
        assertEquals("sys-1", koin.get<StickLengthViewModel> { parametersOf("sys-1") }.systemId)
        koin.get<StickLengthViewModel2>()
        koin.get<PricingRulesViewModel>()
        koin.get<SurchargeEditViewModel>()
        koin.get<CustomersRatingViewModel>()
    }
}
