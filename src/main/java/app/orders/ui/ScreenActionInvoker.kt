/*
 * Runs one no-argument action, chosen by caseIndex, on the view model or controller held as the
 * reference's receiver. Several indices share the same call, and any index without its own branch,
 * such as 7 or 12, reaches the else branch and refreshes PricingRulesViewModel.
 */
package app.orders.ui

import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsViewModel
import app.documents.quotation.QuotationController
import app.documents.quotation.QuotationViewModel
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import app.documents.quotation.OrderDetailViewModel as QuotationOrderViewModel

// Bound function references for screen actions, dispatched by caseIndex.
class ScreenActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, descriptor, flags), () -> Any? {
    /**
     * Each case casts receiver to the type its action belongs to, so a receiver of another type
     * throws ClassCastException. Every case returns Unit.
     */
    override fun invoke(): Any? {
        // Branches match by value, so the order they are listed in does not affect dispatch.
        when (caseIndex) {
            0 -> (receiver as OrdersViewModel).refresh()
            1 -> (receiver as OrderDetailViewModel).refresh()
            // Indices 2 and 3 make the same call, as do 4 to 6 and 8 to 10.
            2 -> (receiver as OrderDetailViewModel).startLoad(true)
            3 -> (receiver as OrderDetailViewModel).startLoad(true)
            4 -> (receiver as app.orders.markup.OrderSheetController).close()
            5 -> (receiver as app.orders.markup.OrderSheetController).close()
            6 -> (receiver as app.orders.markup.OrderSheetController).close()
            // MutableStateFlow.update retries its copy until the compare-and-set succeeds, so only
            // receipt is cleared and concurrent changes to other fields survive.
            11 -> (receiver as PlanDetailsViewModel).state.update { it.copy(receipt = null) }
            // Same update, clearing failure instead.
            13 -> (receiver as PlanDetailsViewModel).state.update { it.copy(failure = null) }
            16 -> (receiver as QuotationOrderViewModel).confirmRemoval()
            17 -> (receiver as QuotationOrderViewModel).dismissRemoval()
            18 -> (receiver as QuotationViewModel).retryPrint()
            19 -> (receiver as QuotationViewModel).dismissPrint()
            // 18 and 21 both retry printing, and 19, 20, 22 and 23 all dismiss it.
            20 -> (receiver as QuotationViewModel).dismissPrint()
            21 -> (receiver as QuotationViewModel).retryPrint()
            22 -> (receiver as QuotationViewModel).dismissPrint()
            23 -> (receiver as QuotationViewModel).dismissPrint()
            24 -> (receiver as QuotationOrderViewModel).dismissRemoval()
            25 -> (receiver as QuotationOrderViewModel).refresh()
            26 -> {
                val session = receiver as QuotationController
                // Hands the current orientation back to the setter, applying it again without
                // changing the value.
                session.setOrientation(session.orientation)
            }
            27 -> {
                val session = receiver as QuotationController
                // A null loadJob skips the cancel. The state is set to Closed either way, after
                // any running job is cancelled.
                session.loadJob?.cancel()
                session.stateFlow.value = app.documents.quotation.Closed
            }
            // Each of these three indices ends refreshing by passing false.
            8 -> (receiver as BillingViewModel).setRefreshing(false)
            9 -> (receiver as BillingViewModel).setRefreshing(false)
            10 -> (receiver as BillingViewModel).setRefreshing(false)
            14 -> (receiver as ClaimHistoryViewModel).loadFirstPage()
            // Another page loads only when more pages exist and no load is running.
            15 -> (receiver as ClaimHistoryViewModel).loadMore()
            28 -> (receiver as CustomersRatingViewModel).loadPeriodRows()
            else -> (receiver as PricingRulesViewModel).refresh()
        }
        return Unit
    }
}
