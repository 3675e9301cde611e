package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.calculation.OrderCostViewModel
import app.formula.OrderScreens
import app.mapping2.UserRole
import app.orders.ui.NewOrderViewModel
import app.orders.ui.OrderDetailScreen
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderRemnantsArgs
import app.orders.ui.OrderRemnantsScreen
import app.orders.ui.OrderRemnantsViewModel
import app.orders.ui.OrderStatusHistoryScreen
import app.orders.ui.OrdersScreen
import app.session.SessionManager
import app.ui.OrderCostScreen
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderCostRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.OrderStatusHistoryRoute
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the orders part (bodies from RouteContentBuilder 1, 14, 17, 25 and RouteContent).

@Composable
fun NewOrdersRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val onOpen = RouteNavActions(navController, 3)
    val onCreate = RouteNavigationCallback(navController, 9)
    // The same role rule as the customer detail screen. Keep both lists identical if the allowed
    // roles change.
    val role = koinInject<SessionManager>().currentUser.value?.role
    // The callback is only handed to these roles; any other role (or no user) gets none.
    val allowedOnCreate = if (role != UserRole.COMPANY_OWNER && role != UserRole.SALES_MANAGER
        && role != UserRole.TECHNOLOGIST && role != UserRole.PRODUCTION_MANAGER && role != UserRole.SURVEYOR
    ) null else onCreate
    OrdersScreen(onOpen, null, allowedOnCreate)
}

@Composable
fun NewOrderDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<OrderDetailRoute>()
    // The order id is passed to the screen directly, while the view model receives it through its
    // parameters.
    val orderId = route.orderId
    val viewModel = koinViewModel<OrderDetailViewModel> { parametersOf(route.orderId) }
    // The three RouteArgHandler and two OrderNavigationAction callbacks are each bound to this
    // route. Their kinds select distinct behaviours, so swapping arguments changes which action
    // runs.
    OrderDetailScreen(
        orderId,
        viewModel,
        RouteNavActions(navController, 10),
        RouteArgHandler(navController, route, 0),
        OrderNavigationAction(navController, route, 0),
        RouteNavActions(navController, 11),
        OrderNavigationAction(navController, route, 1),
        RouteArgHandler(navController, route, 1),
        RouteArgHandler(navController, route, 2),
    )
}

@Composable
fun NewOrderStatusHistoryRouteEntryHost() {
    // The route is decoded from the arguments of the back stack entry this host is composed in.
    val route = currentEntry().toRoute<OrderStatusHistoryRoute>()
    OrderStatusHistoryScreen(koinViewModel<OrderDetailViewModel4> { parametersOf(route.orderId) })
}

@Composable
fun NewNewOrderAddressRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    // The customer name feeds the screen, and the route feeds both the view model parameters and
    // the callbacks.
    val route = entry.toRoute<NewOrderAddressRoute>()
    val viewModel = koinViewModel<NewOrderViewModel> { parametersOf(route.customerId) }
    OrderScreens(
        route.customerName,
        RouteArgCallback(navController, route, 1),
        { navController.popBackStack() },
        viewModel,
    )
}

@Composable
fun NewOrderRemnantPickerRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<OrderRemnantsRoute>()
    // The remnants definition takes the route's fields as one OrderRemnantsArgs.
    val vm = koinViewModel<OrderRemnantsViewModel> {
        parametersOf(OrderRemnantsArgs(route.orderId, route.orderStatus, route.positionsCount, route.lockedCount))
    }
    OrderRemnantsScreen(vm, RouteArgCallback(navController, route, 3))
}

@Composable
fun NewOrderCostRouteEntryHost() {
    val route = currentEntry().toRoute<OrderCostRoute>()
    OrderCostScreen(koinViewModel<OrderCostViewModel> { parametersOf(route) })
}
