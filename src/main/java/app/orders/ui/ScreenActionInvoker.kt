package app.orders.ui

import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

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
        when (caseIndex) {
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
