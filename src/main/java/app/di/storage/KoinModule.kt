package app.di.storage

import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsViewModel
import app.customers.CustomerDetailViewModel
import app.customers.CustomerEditViewModel
import app.customers.CustomerSuggestViewModel
import app.customers.CustomersViewModel
import app.document.ui.CacheClearer
import app.document.ui.DocumentCacheCleaner
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.QuotationViewModel
import app.platform.appContext
import app.session.AuthClient
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/** Customers, documents and billing (bodies: app/network/modules/DispatchFunction cases 6-7, app/di2/DefinitionLambda case 2). */
object KoinModule {
    val module = module {
        // The customers module body (DispatchFunction 6): the list and the new-customer form (LambdaDispatcher
        // 28, 29), the card and the edit form by customer id: parametersOf(customerId).
        viewModel { CustomersViewModel(get()) }
        viewModel { CustomerSuggestViewModel(get()) }
        viewModel { (customerId: String) -> CustomerDetailViewModel(get(), get(), customerId) }
        viewModel { (customerId: String) -> CustomerEditViewModel(get(), get(), customerId) }

        // Billing: the plan and its payment, the claim history, the claim form for a plan and a number of
        // months: parametersOf(planId, periodMonths).
        viewModel { BillingViewModel(get(), get()) }
        viewModel { ClaimHistoryViewModel(get(), get()) }
        viewModel { (planId: String, periodMonths: Int) -> PlanDetailsViewModel(get(), planId, periodMonths) }

        // Documents (DefinitionLambda 2): the folder downloaded documents are kept in, emptied on sign-out; an
        // order's quotations by order id: parametersOf(orderId); the quotation print flow.
        single<CacheClearer> {
            DocumentCacheCleaner(appContext ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin"))
        } bind AuthClient::class
        viewModel { (orderId: String) -> OrderDetailViewModel(get(), get(), get(), get(), orderId) }
        viewModel { QuotationViewModel(get(), get(), get()) }
    }
}
