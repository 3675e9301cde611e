package app.navigation3

import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.ReportOrdersRoute
import app.orders.ui.ActionDispatcher
import app.orders.ui.OrderRemnantsArgs
import app.calculation2.ActionDispatcher2
import app.calculation2.ExtrasActions
import app.calculation2.PassportSheetViewModel
import app.lengths.ProductionViewModel
import app.selection.Cataloged
import org.koin.core.parameter.parametersOf

/**
 * Dispatches on [kind] to one of several zero-argument callbacks bound to [target].
 */
class ProviderLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // kind picks the branch, and target is cast to that branch's type, so a mismatched pair
        // fails with ClassCastException. A kind without a branch does nothing (the library's
        // image-decoding, text and snapshot bodies once merged here are left out: the libraries
        // run them).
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
            15 -> {
                val viewModel = target as PassportSheetViewModel
                viewModel.updateQuery(null)
                return Unit
            }
            16 -> {
                (target as ActionDispatcher2).invoke(null)
                return Unit
            }
            17 -> {
                (target as ActionDispatcher).invoke(null)
                return Unit
            }
            18 -> {
                (target as ProductionViewModel).reload(null)
                return Unit
            }
            24 -> {
                (target as Cataloged).action.invoke()
                true
            }
            25 -> {
                val state = target as ExtrasActions
                state.onSill.invoke(null)
                return Unit
            }
            else -> Unit
        }
    }
}
