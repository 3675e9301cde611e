package app.navigation3

import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.SupportTicketRoute
import app.settings.SeatUsage
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.ReportOrdersRoute

import app.orders.ui.OrderRemnantsArgs
import app.calculation2.ExtrasActions
import app.calculation2.PassportSheetViewModel
import app.lengths.ProductionViewModel
import app.selection.Cataloged

import org.koin.core.parameter.parametersOf

/**
 * Dispatches on [kind] to one of several zero-argument callbacks bound to [target].
 */
class ProviderLambda<T>(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<T> {
    /** The value of [kind] as the type the caller expects (Koin parameters for the route kinds). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = value() as T

    @Suppress("UNCHECKED_CAST")
    private fun value(): Any? {
        // kind picks the branch, and target is cast to that branch's type, so a mismatched pair
        // fails with ClassCastException. A kind without a case here throws.
        return when (kind) {
            0 -> {
                val route = target as OrderRemnantsRoute
                parametersOf(OrderRemnantsArgs(
                    orderId = route.orderId,
                    orderStatus = route.orderStatus,
                    positionsCount = route.positionsCount,
                    lockedCount = route.lockedCount
                ))
            }
            1 -> {
                val route = target as CalculationsListRoute
                parametersOf(route.customerId, route.customerName)
            }
            2 -> {
                val route = target as ReportOrdersRoute
                parametersOf(route.bucket, route.from, route.to)
            }
            // Kinds 0 to 2 wrap route fields as Koin parameters, in the order the receiving
            // definition reads them.
            // Kinds 17 to 25 with a route (or the seat usage) are the destinations' Koin parameters, as
            // RouteContentBuilder passes them; the other bodies of 17, 18, 24 and 25 are merged callbacks.
            15 -> {
                val viewModel = target as PassportSheetViewModel
                viewModel.updateQuery(null)
                return Unit
            }
            // Kinds 16 and 17 call merged callbacks (ActionDispatcher2, app.orders.ui.ActionDispatcher, classes that
            // stay out) through the function type they implement.
            16 -> {
                (target as (Any?) -> Any?).invoke(null)
                return Unit
            }
            17 -> {
                if (target is NewOrderAddressRoute) return parametersOf(target.customerId)
                (target as (Any?) -> Any?).invoke(null)
                return Unit
            }
            18 -> {
                if (target is SupportTicketRoute) return parametersOf(target.ticketId)
                (target as ProductionViewModel).reload(null)
                return Unit
            }
            19 -> parametersOf(target as CalcWizardRoute)
            20 -> parametersOf(target as SeatUsage?)
            21 -> parametersOf((target as OrderDetailRoute).orderId)
            22 -> (target as ClaimFormRoute).let { parametersOf(it.planId, it.periodMonths) }
            23 -> parametersOf((target as CustomerDetailRoute).customerId)
            24 -> {
                if (target is CustomerEditRoute) return parametersOf(target.customerId)
                (target as Cataloged).action.invoke()
                true
            }
            25 -> {
                if (target is PositionNoteRoute) return parametersOf(target.calculationId)
                val state = target as ExtrasActions
                state.`$onSill`.invoke(null)
                return Unit
            }
            // The library bodies merged here (Koin factories, image decoding over UiHelpers2.buffer, text and input
            // internals such as SelectionHolder) are in src/lib-halves: the real libraries run them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
