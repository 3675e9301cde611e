package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.formula.OrderStockLengthsScreen
import app.lengths.OrderStockLengthsViewModel
import app.orders.ui.OrderViewModel
import app.orders.ui.ProfitReportOrdersScreen
import app.remnants.RemnantsRoute
import app.remnants.StockMovementsScreen
import app.reports.FinanceScreen
import com.welnomex.mobile.app.OrderDetailRoute
import app.ui.CatalogRoute
import app.ui.ProductionQueueScreen
import app.ui.SingleActionScreen
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.app.ReportOrdersRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the production, inventory and reports part (bodies from
// RouteContentBuilder 7, 8, 11, 23, 27 and RouteContent).

@Composable
fun NewRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    CatalogRoute(
        RouteNavActions(navController, 13),
        RouteNavigationCallback(navController, 17),
        null,
        RouteActionHandler(navController, 3),
    )
}

@Composable
fun NewProductionRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    ProductionQueueScreen(RouteNavActions(navController, 9), null)
}

@Composable
fun RemnantsRouteContent(entry: NavBackStackEntry, navController: NavHostController) {
    // The journal opens the movements; the remnant receipt goes through the result handler's kind 0
    // (the calculation card passes 1 to the same handler type).
    val onReceipt = RouteResultHandler(navController, 0)
    RemnantsRoute({ navController.navigate(MovementsRoute) }, null, { onReceipt(null) })
}

@Composable
fun NewMovementsHost() {
    StockMovementsScreen()
}

@Composable
fun NewRemnantReceiptRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    SingleActionScreen(RouteNavigationCallback(navController, 27), null)
}

@Composable
fun NewOrderStockLengthsRouteEntryHost() {
    val route = currentEntry().toRoute<OrderStockLengthsRoute>()
    OrderStockLengthsScreen(koinViewModel<OrderStockLengthsViewModel> { parametersOf(route) })
}

@Composable
fun NewReportOrdersRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<ReportOrdersRoute>()
    // The report orders definition takes the bucket and the period's ends.
    val viewModel = koinViewModel<OrderViewModel> { parametersOf(route.bucket, route.from, route.to) }
    // The match is an exact string comparison, so only "PENDING" gets the pending title. Every
    // other bucket value is shown as paid orders for the route's period.
    val title = when (route.bucket) {
        "PENDING" -> "Ждут оплаты · на сегодня"
        else -> "Оплаченные заказы · ${route.from} — ${route.to}"
    }
    // This must branch on the same bucket values as the title above, so that the title and the
    // empty-state text describe the same list.
    val emptyText = when (route.bucket) {
        "PENDING" -> "Нет неоплаченных заказов"
        else -> "Нет оплаченных заказов за выбранный период"
    }
    ProfitReportOrdersScreen(title, emptyText, viewModel, RouteNavActions(navController, 18))
}

@Composable
fun MoneyRouteContent(entry: NavBackStackEntry, navController: NavHostController) {
    FinanceScreen(
        { bucket, from, to -> navController.navigate(ReportOrdersRoute(bucket, from, to)) },
        { orderId -> navController.navigate(OrderDetailRoute(orderId)) },
    )
}
