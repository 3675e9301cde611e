package app.navigation3

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.legal2.CalcSetUtils
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CalculationCardRoute
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.app.ReportOrdersRoute

/** The back stack entry of the destination being composed (the nav host provides it as the view-model store owner). */
@Composable
internal fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/** A destination's no-argument action; [kind] picks the target, and any other kind goes back. */
internal class RouteNavigationCallback(
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Tenant settings open the team (7) and the plan (8); the team opens the plan (16).
            7 -> navController.navigate(TeamRoute)
            8, 16 -> navController.navigate(BillingRoute)
            9 -> navController.navigate(NewOrderCustomerRoute)
            19 -> navController.navigate(ClaimHistoryRoute)
            else -> navController.popBackStack()
        }
    }
}

/** A destination's two-argument action (an id with a name or a number); [kind] picks the target. */
internal class RouteActionHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // A customer's calculations.
            0, 5 -> navController.navigate(CalculationsListRoute(first as String, second as String?))
            // A customer picked for a new order goes on to the address step.
            1, 2 -> navController.navigate(NewOrderAddressRoute(first as String, second as String))
            // A report bucket with its period.
            3 -> {
                val period = second as Pair<*, *>?
                navController.navigate(ReportOrdersRoute(first as String, period?.first as String?, period?.second as String?))
            }
            else -> navController.navigate(ClaimFormRoute(first as String, second as Int))
        }
    }
}

/** A result handed back by a screen bound to its own [route]; [kind] picks where it leads. */
internal class RouteArgCallback(
    private val navController: NavHostController,
    private val route: Any,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (kind) {
            // The created order replaces the new-order steps.
            1 -> navController.navigate(OrderDetailRoute(id), CalcSetUtils(22) as NavOptionsBuilder.() -> Unit)
            // The saved calculation replaces the wizard.
            2 -> navController.navigate(CalculationCardRoute(id)) { popUpTo<CalcWizardRoute> { inclusive = true } }
            else -> navController.popBackStack()
        }
    }
}

/** The order card's actions that need more than the order id: [kind] 0 adds a position, 1 the stock lengths, 2 the remnants. */
internal class RouteArgHandler(
    private val navController: NavHostController,
    private val route: OrderDetailRoute,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> navController.navigate(CalcWizardRoute(value as String, route.orderId))
            1 -> navController.navigate(OrderStockLengthsRoute(route.orderId, value as String))
            else -> {
                val remnants = value as OrderRemnantsRoute
                navController.navigate(remnants.copy(orderId = route.orderId))
            }
        }
    }
}

/** A screen's result that opens another destination: [kind] 0 is a remnant receipt, 1 an order. */
internal class RouteResultHandler(
    private val navController: NavHostController,
    private val kind: Int,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        when (kind) {
            0 -> navController.navigate(RemnantReceiptRoute)
            else -> if (value != null) navController.navigate(OrderDetailRoute(value)) else navController.popBackStack()
        }
    }
}
