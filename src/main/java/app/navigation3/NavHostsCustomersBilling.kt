package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.billing.ui.BillingScreen
import app.billing.ui.ClaimHistoryScreen
import app.billing.ui.PlanDetailsRoute
import app.billing.ui.PlanDetailsViewModel
import app.customers.CustomerDetailViewModel
import app.customers.CustomerEditViewModel
import app.customers.CustomerEditScreen
import app.customers.CustomerInfoHost
import app.customers.CustomersScreen
import app.customers.customerScreen
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the customers, documents and billing part (bodies from RouteContentBuilder
// 5, 6, 9, 10, 24).

@Composable
fun NewCustomersPickRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    CustomersScreen(
        RouteActionHandler(navController, 0),
        RouteActionHandler(navController, 1),
        RouteNavigationCallback(navController, 5),
        RouteNavActions(navController, 10),
    )
}

@Composable
fun NewCustomerDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<CustomerDetailRoute>()
    val viewModel = koinViewModel<CustomerDetailViewModel> { parametersOf(route.customerId) }
    // The callback starts out set, and the role check below can only clear it, never replace it.
    var onCreate: ((Any?, Any?) -> Unit)? = RouteActionHandler(navController, 5)
    // The role comes from the session's current user at the moment of composition. With no user
    // it is null, which falls into the cleared case.
    val role = koinInject<SessionManager>().currentUser.value?.role
    // The callback is only handed to these roles; any other role (or no user) gets none.
    if (role != UserRole.COMPANY_OWNER && role != UserRole.SALES_MANAGER && role != UserRole.TECHNOLOGIST
        && role != UserRole.PRODUCTION_MANAGER && role != UserRole.SURVEYOR
    ) {
        onCreate = null
    }
    // When onCreate is null, the host receives no create callback for this user.
    CustomerInfoHost(viewModel, onCreate, RouteNavActions(navController, 15))
}

@Composable
fun NewCustomerEditRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<CustomerEditRoute>()
    val viewModel = koinViewModel<CustomerEditViewModel> { parametersOf(route.customerId) }
    CustomerEditScreen(viewModel, RouteNavigationCallback(navController, 21))
}

@Composable
fun NewBillingRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    BillingScreen(RouteNavigationCallback(navController, 19), RouteActionHandler(navController, 4))
}

@Composable
fun NewClaimHistoryRouteEntryHost() {
    ClaimHistoryScreen()
}

@Composable
fun NewClaimFormRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<ClaimFormRoute>()
    // The module looks both parameters up by type: the plan id as a String, the period as an Int.
    val viewModel = koinViewModel<PlanDetailsViewModel> { parametersOf(route.planId, route.periodMonths) }
    PlanDetailsRoute(viewModel, RouteNavigationCallback(navController, 18))
}

// The first step of a new order: a new customer, or one picked from the suggestions or the list.
@Composable
fun NewNewOrderCustomerRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    customerScreen(
        RouteActionHandler(navController, 2),
        RouteActionHandler(navController, 1),
        { navController.navigate(CustomersPickRoute) },
        RouteNavigationCallback(navController, 12),
    )
}
