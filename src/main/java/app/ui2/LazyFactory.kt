/*
 * Returns a value chosen by kind, with arg cast to whatever type that kind expects. Most kinds
 * wrap fields of a route or an order into a Koin parameter holder; kinds 8 and 10 run a side
 * effect and return Unit. Any kind not listed falls to the last branch, so a wrong arg there fails
 * with a ClassCastException.
 */
package app.ui2

import app.settings.SeatUsage
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderCostRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderStatusHistoryRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.SupportTicketRoute
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.ui.OrdersUiState

import org.koin.core.parameter.parametersOf

class LazyFactory(val kind: Int, val arg: Any?) : () -> Any? {


    override fun invoke(): Any? {
        return when (kind) {
            // Calls the stored three-argument function with "PENDING" and two nulls, and drops its
            // result.
            8 -> {
                (arg as Function3<Any?, Any?, Any?, Any?>).invoke("PENDING", null, null)
                Unit
            }
            9 -> parametersOf((arg as OrderDetail).id)
            // Clears the busy flag held in the orders UI state.
            10 -> {
                (arg as OrdersUiState).busyFlow.value = false
                Unit
            }
            17 -> parametersOf((arg as NewOrderAddressRoute).customerId)
            18 -> parametersOf((arg as SupportTicketRoute).ticketId)
            // The three ids are passed in this order, so whatever reads the parameters must read
            // them by the same positions.
            19 -> parametersOf((arg as CalcWizardRoute).customerId, (arg as CalcWizardRoute).orderId, (arg as CalcWizardRoute).calculationId)
            // Passes the SeatUsage object itself rather than one of its fields.
            20 -> parametersOf(arg as SeatUsage)
            21 -> parametersOf((arg as OrderDetailRoute).orderId)
            22 -> parametersOf((arg as ClaimFormRoute).planId, (arg as ClaimFormRoute).periodMonths)
            23 -> parametersOf((arg as CustomerDetailRoute).customerId)
            24 -> parametersOf((arg as CustomerEditRoute).customerId)
            25 -> parametersOf((arg as PositionNoteRoute).calculationId)
            26 -> parametersOf((arg as CatalogRoute).tabName)
            27 -> parametersOf((arg as OrderCostRoute).orderId)
            28 -> parametersOf((arg as OrderStatusHistoryRoute).orderId)
            else -> parametersOf((arg as OrderStockLengthsRoute).orderId, (arg as OrderStockLengthsRoute).orderStatus)
        }
    }
}
