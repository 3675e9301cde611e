package app.customers

import android.content.ContextWrapper
import api.ApiClient
import api.result.AuthedHttpClient
import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsViewModel
import app.document.ui.CacheClearer
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.QuotationViewModel
import app.orders.api.OrderApiClient
import app.session.AuthClient
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import customer.api.CustomerApiClient
import documents.api.DocumentApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every view model of the part resolves from app.di.storage and ViewModelKoinModule with the parameters its destination passes. Under
 * Robolectric: outside it, the Main dispatcher's lookup fails android.os.Build's start for every later test of the JVM. Their
 * loads run on Robolectric's main looper, so no answer of the stand-in meets a change of the Main dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartKoinTest {
    private val standIn = StandInSession()

    @Before
    fun main() {
        app.platform.appContext = ContextWrapper(null)
    }

    @After
    fun stop() {
        app.platform.appContext = null
        standIn.stop()
    }

    @Test
    fun theViewModelsResolve() {
        val koin = koinApplication {
            modules(
                module {
                    single<SessionManager> { standIn.session }
                    single<AuthedHttpClient> { standIn.http }
                    single { CustomerApiClient(get()) }
                    single { ApiClient(get()) }
                    single { DocumentApi(get()) }
                    single { OrderApiClient(get()) }
                    single { TenantCurrencyProvider(get()) }
                },
                app.di.storage.KoinModule.module,
                app.di.features.ViewModelKoinModule.module,
            )
        }.koin
        koin.get<CustomersViewModel>()
        koin.get<CustomerSuggestViewModel>()
        assertEquals("cus-seed", koin.get<CustomerDetailViewModel> { parametersOf("cus-seed") }.customerId)
        assertTrue(koin.get<CustomerEditViewModel> { parametersOf("cus-seed") }.canEdit)
        koin.get<BillingViewModel>()
        koin.get<ClaimHistoryViewModel>()
        assertEquals("plan-start", koin.get<PlanDetailsViewModel> { parametersOf("plan-start", 1) }.planId)
        assertTrue(koin.get<OrderDetailViewModel> { parametersOf("ord-1") }.canManageQuotations)
        assertTrue(koin.get<QuotationViewModel>().canManage)
        // The documents folder is emptied on sign-out with the other session caches.
        assertTrue(koin.getAll<AuthClient>().any { it is CacheClearer })
    }
}
