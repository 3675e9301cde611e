package app.navigation3

import app.support.EntryScreen
import app.actions.CatalogScreen
import app.actions.WizardViewModel
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.ui.OrderCostScreen
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.OrderCostRoute
import com.welnomex.mobile.app.OrderStatusHistoryRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import app.calculation.OrderCostViewModel
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderStatusHistoryScreen
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.formula.NewOrderScreen
import app.formula.OrderSearchScreen
import app.formula.OrderStockLengthsScreen
import app.formula.OrdersScreen
import app.order.ui.SettingsScreen
import app.pricing2.AccountScreen
import app.lengths.OrderStockLengthsViewModel
import app.pelvabex.ui.NotificationsScreen

/**
 * The route is decoded from the entry's arguments, so this must be registered for
 * OrderStatusHistoryRoute. The view model is stored per back stack entry, so parametersOf only
 * applies when it is first created; later compositions of the same entry reuse it with its first
 * route.
 */
val orderStatusHistoryDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderStatusHistoryRoute>()
    OrderStatusHistoryScreen(koinViewModel<OrderDetailViewModel4> { parametersOf(route) })
}

/**
 * EntryScreen gets an empty lambda, so calling that callback here does nothing.
 */
val entryDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    EntryScreen({ }, null)
}

val ordersDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    OrdersScreen(null)
}

val catalogDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<CatalogRoute>()
    CatalogScreen(koinViewModel<WizardViewModel> { parametersOf(route) }, null)
}

val accountDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AccountScreen(null)
}

val settingsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SettingsScreen(null)
}

val notificationsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NotificationsScreen(null)
}

val orderSearchDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    OrderSearchScreen(null)
}

val newOrderDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NewOrderScreen(null)
}

val orderCostDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderCostRoute>()
    OrderCostScreen(koinViewModel<OrderCostViewModel> { parametersOf(route) })
}

val orderStockLengthsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderStockLengthsRoute>()
    OrderStockLengthsScreen(koinViewModel<OrderStockLengthsViewModel> { parametersOf(route) })
}

/**
 * Passes all four arguments to v0.q unchanged and in the same order.
 */
val instanceFactory: (oa.h_2, Context, v0.t_2, k3.b_2) -> v0.q = { host, context, state, params ->
    v0.q(host, context, state, params)
}
