package app.navigation3

import androidx.navigation.NavController
import androidx.compose.ui.platform.UriHandler
import app.ui.compose.CalendarState
import app.documents.quotation.DocumentsScreen
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.QuotationViewModel
import app.remote2.PdfOptions
import com.welnomex.mobile.feature.documents.data.DocumentItem
import app.ui.compose.DateQuickAction
import app.ui.compose.DayCell
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs one of several small actions, selected by [kind], on the captured [receiver] and [payload]. */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : () -> Any? {

    /**
     * Unlike the primary constructor, the navigator goes into payload here, where kinds 0 to 3
     * read it; receiver stays receiver.
     */
    constructor(navigator: NavController, receiver: Any?, kind: Int) : this(kind, receiver, navigator)

    /**
     * Always kind 22: scope becomes receiver and block payload, so each invoke launches block once
     * in that scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(22, scope, block)

    /**
     * Each kind casts receiver and payload to fixed types, so a wrong pairing fails with
     * ClassCastException here, not at construction. Kinds with no branch fall to the one-argument
     * callback at the end. (The library bodies once merged here, Koin instance factories, tooling,
     * text selection and channels, are left out: the real libraries run them.)
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as ActionInvoker).let { key ->
            val nav = payload as NavController
            val action = key.action
            // No custom action means plain back navigation; a set action replaces the pop
            // entirely.
            if (action == null) {
                nav.popBackStack()
            } else {
                key.invoke()
            }
            Unit
        }
        1 -> (payload as NavController).let { nav ->
            val route = receiver as NewOrderAddressRoute
            nav.navigate(CustomerDetailRoute(route.customerId))
            Unit
        }
        2 -> (payload as NavController).let { nav ->
            val route = receiver as CalcWizardRoute
            // Inclusive popUpTo removes the current wizard entry, so the new one replaces it
            // instead of stacking a second wizard.
            nav.navigate(CalcWizardRoute(route.customerId, route.orderId, null)) { popUpTo(route) { inclusive = true } }
            Unit
        }
        3 -> (payload as NavController).let { nav ->
            val route = receiver as OrderRemnantsRoute
            nav.navigate(OrderStockLengthsRoute(route.orderId, route.orderStatus))
            Unit
        }
        8 -> (receiver as UriHandler).let { handler ->
            val url = payload as String
            // Any failure from a(url) is discarded; the result is Unit either way.
            runCatching { handler.openUri(url) }
            Unit
        }
        9 -> (receiver as (Any?, Any?) -> Unit).let { callback ->
            val pair = payload as Pair<*, *>
            callback(pair.first, pair.second)
        }
        10 -> (receiver as (Any?) -> Unit).invoke((payload as PaymentPlan).planId)
        11 -> (receiver as (Any?) -> Unit).invoke((payload as PaymentWallet).channel)
        15 -> (receiver as (Any?) -> Unit).invoke(payload)
        12 -> (receiver as OrderDetailViewModel).let { controller ->
            val documentId = payload as String
            // Taps while a removal is in progress, or without the right to manage, are ignored.
            controller.requestRemoval(documentId)
            Unit
        }
        13 -> (receiver as DocumentsScreen).let { actions ->
            val item = payload as DocumentItem
            actions.quotationPdf.openPdf(item.id, item.hasLandscape)
            Unit
        }
        14 -> (receiver as QuotationViewModel).let { switcher ->
            val orientation = payload as PdfOptions
            // A disabled switcher ignores the selection: only an active card calls this.
            switcher.onPrintOptionSelected(orientation)
            Unit
        }
        17 -> (receiver as CalendarState).let { calendarState ->
            calendarState.select((payload as DayCell).date)
            Unit
        }
        18 -> (receiver as CalendarState).let { calendarState ->
            val onDate = payload as (Any?) -> Unit
            val date = calendarState.selectedDate
            // With no selected date the callback is not called.
            if (date != null) {
                onDate(date)
            }
            Unit
        }
        19 -> (receiver as CalendarState).let { calendarState ->
            calendarState.select((payload as DateQuickAction).date)
            Unit
        }
        22 -> (receiver as CoroutineScope).let { scope ->
            val block = payload as suspend () -> Unit
            scope.launch { block() }
            Unit
        }
        // RouteContentBuilder's address step passes its nav controller and route here: its back goes up the
        // stack. The wizard preset body of this kind (CalculationWizardViewModel.submit's twin) stands in ActionDispatcherRest.kt.
        24 -> (receiver as NavController).let { nav ->
            nav.popBackStack()
            Unit
        }
        25 -> (receiver as (String) -> Unit).let { inputs ->
            inputs(payload as String)
            Unit
        }
        // The callback gets the constant's name, not the enum value.
        26 -> (receiver as (String) -> Unit).invoke((payload as Enum<*>).name)
        27 -> (receiver as (Any?) -> Unit).invoke((payload as SandwichPanelListItem).id)
        28 -> (receiver as (Any?) -> Unit).invoke((payload as GlazingItem).id)
        else -> (receiver as (Any?) -> Unit).invoke(payload)
    }
}
