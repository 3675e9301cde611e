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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The part's view models resolve from app.di.definitions over the APIs of app.di.base, with the system id the card's route passes. */
// Robolectric's main looper drives Dispatchers.Main for the view models' scopes (no setMain).
@RunWith(RobolectricTestRunner::class)
class CatalogKoinTest {
    private val server = PartServer { _, _, _, _ -> PartServer.error(503) }

    @After
    fun stop() {
        stopKoin()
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
