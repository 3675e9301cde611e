package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.calculation.CalculationCardViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.PositionNoteContent
import app.calculation.card.CalculationCardContent
import app.calculation2.CalcWizardScreen
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CalculationsListScreen
import app.calculation2.CalculationsListViewModel
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CalculationCardRoute
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.PositionNoteRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the calculations part (bodies from RouteContentBuilder 15, 16, 21, 26).

@Composable
fun NewCalcWizardRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<CalcWizardRoute>()
    val vm = koinViewModel<CalculationWizardViewModel> { parametersOf(route) }
    CalcWizardScreen(
        RouteNavigationCallback(navController, 13),
        RouteNavActions(navController, 6),
        RouteNavActions(navController, 7),
        RouteArgCallback(navController, route, 2),
        vm,
    )
}

@Composable
fun NewCalculationCardRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<CalculationCardRoute>()
    // The card and edit view models are resolved from the same route. The second argument of the
    // parameters provider tells the two requests apart.
    val viewModel = koinViewModel<CalculationCardViewModel>(parameters = RouteParametersProvider(route, 0))
    val editViewModel = koinViewModel<CalculationEditViewModel>(parameters = RouteParametersProvider(route, 1))
    CalculationCardContent(
        viewModel,
        editViewModel,
        null,
        RouteResultHandler(navController, 1),
        RouteNavigationCallback(navController, 28),
        RouteNavActions(navController, 0),
        RouteNavActions(navController, 1),
    )
}

@Composable
fun NewPositionNoteRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<PositionNoteRoute>()
    // The note is edited by the calculation's edit view model, keyed by the calculation id.
    PositionNoteContent(
        koinViewModel<CalculationEditViewModel> { parametersOf(route.calculationId) },
        RouteNavigationCallback(navController, 24),
    )
}

@Composable
fun NewCalculationsListRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<CalculationsListRoute>()
    val openHandler = RouteNavActions(navController, 17)
    // The list definition takes the customer's id and name, both nullable.
    val calculationVm = koinViewModel<CalculationsListViewModel> { parametersOf(route.customerId, route.customerName) }
    CalculationsListScreen(openHandler, calculationVm)
}
