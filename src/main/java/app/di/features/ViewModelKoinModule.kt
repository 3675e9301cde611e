/*
 * Declares Koin ViewModel factories for the order, billing, quotation and pricing screens, each
 * resolving its API, session and currency collaborators from the graph by constructor parameter
 * type; only order details and plan details also need values passed in at lookup time.
 */
package app.di.features

import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsViewModel
import app.document.ui.CacheClearer
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.QuotationViewModel
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.SurchargeEditViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

object ViewModelKoinModule {
    val module = module {

        // The order id is not in the graph, so callers must pass it as the first lookup parameter;
        // it is destructured here.
        viewModel { (orderId: String) ->
            OrderDetailViewModel(
                api              = get(),
                orders           = get(),
                tenantCurrency   = get(),
                session          = get(),
                orderId          = orderId,
            )
        }

        viewModel {
            BillingViewModel(api = get(), session = get())
        }

        viewModel {
            ClaimHistoryViewModel(api = get(), session = get())
        }

        // Both values come from the lookup parameters rather than the graph: a String plan id and
        // an Int starting month count, read by type.
        viewModel { params ->
            PlanDetailsViewModel(
                api           = get(),
                planId        = params.get<String>(),
                initialMonths = params.get<Int>(),
            )
        }

        // documentCache is resolved through the explicit CacheClearer type, so a CacheClearer
        // definition must exist in the graph.
        viewModel {
            QuotationViewModel(
                api           = get(),
                session       = get(),
                documentCache = get<CacheClearer>(),
            )
        }

        viewModel {
            CustomersRatingViewModel(
                ratingApi        = get(),
                tenantCurrency   = get(),
                session          = get(),
            )
        }

        viewModel {
            PricingRulesViewModel(
                api            = get(),
                session        = get(),
            )
        }

        viewModel {
            SurchargeEditViewModel(
                api              = get(),
                tenantCurrency   = get(),
                session          = get(),
            )
        }
    }
}
