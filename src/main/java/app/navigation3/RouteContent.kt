/*
 * Maps navigation back stack entries to the screens they show. Each value is a composable lambda
 * with an AnimatedContentScope receiver that a navigation graph can register as a destination's
 * content. Lambdas for typed routes decode the entry's arguments with toRoute and hand the route,
 * or one field of it, to a Koin view model factory through parametersOf. The other lambdas compose
 * screens that take no arguments.
 */
package app.navigation3

import app.billing.ui.ClaimHistoryScreen
import app.actions.CatalogScreen
import app.actions.WizardViewModel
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
import app.remnants.StockMovementsScreen
import app.pricing2.CustomersRatingScreen
import app.formula.OrderStockLengthsScreen
import app.pelvabex.ui.StickLengthScreen
import app.pricing2.SurchargesScreen
import app.pricing2.PricingScreen
import app.lengths.OrderStockLengthsViewModel
import app.notifications.ui.NotificationsScreen

/**
 * Only orderId is passed to OrderDetailViewModel4, not the whole route. The entry must carry
 * OrderStatusHistoryRoute arguments for toRoute to decode. Inside a nav destination, koinViewModel
 * scopes the view model to this back stack entry, so the parameters lambda only matters when the
 * instance is first created. Later recompositions reuse that instance.
 */
val orderStatusHistoryDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderStatusHistoryRoute>()
    OrderStatusHistoryScreen(koinViewModel<OrderDetailViewModel4> { parametersOf(route.orderId) })
}

/**
 * The six contents without a route are the six destinations NavGraphRegistration composes without arguments
 * besides the five with a route: pricing rules and surcharges by their screens' first-commit packages
 * (app.pricing2, app.order.ui), the other four in the graph's order. Each screen takes its view model from Koin.
 */
val entryDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    ClaimHistoryScreen()
}

/**
 * Composes the screen with no route decoding. Any arguments on the entry are ignored.
 */
val ordersDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StickLengthScreen()
}

/**
 * The whole decoded CatalogRoute object becomes the WizardViewModel parameter, and CatalogScreen's
 * second argument is passed as null.
 */
val catalogDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<CatalogRoute>()
    CatalogScreen(koinViewModel<WizardViewModel> { parametersOf(route) }, null)
}

val accountDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PricingScreen()
}

val settingsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SurchargesScreen()
}

/**
 * The single argument is passed as null.
 */
val notificationsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NotificationsScreen(null)
}

val orderSearchDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CustomersRatingScreen()
}

val newOrderDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StockMovementsScreen()
}

/**
 * As with catalog, the full OrderCostRoute is handed to the view model factory, so that view model
 * must accept the route type itself as its parameter.
 */
val orderCostDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderCostRoute>()
    OrderCostScreen(koinViewModel<OrderCostViewModel> { parametersOf(route) })
}

/**
 * The full OrderStockLengthsRoute goes to the view model factory, following the same pattern as
 * the order cost destination.
 */
val orderStockLengthsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<OrderStockLengthsRoute>()
    OrderStockLengthsScreen(koinViewModel<OrderStockLengthsViewModel> { parametersOf(route) })
}
