package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.actions.CatalogScreen
import app.actions.WizardViewModel
import app.navigation.EntryCallback
import app.pelvabex.ui.PelvaBexScreen
import app.pelvabex.ui.ProfileDetailScreen
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.StickLengthViewModel
import app.catalog.CatalogHubScreen
import app.pelvabex.ui.StickLengthScreen
import app.pricing2.CustomersRatingScreen
import app.pricing2.PricingScreen
import app.pricing2.SurchargesScreen
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.LanviTixDetailRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the catalog part (bodies from RouteContentBuilder 18, 19, 20 and RouteContent).

@Composable
fun NewCatalogHubHost(entry: NavBackStackEntry, navController: NavHostController) {
    CatalogHubScreen(RouteNavActions(navController, 16)) { navController.navigate(CustomersRatingRoute) }
}

@Composable
fun NewCatalogEditHost() {
    val route = currentEntry().toRoute<CatalogRoute>()
    CatalogScreen(koinViewModel<WizardViewModel> { parametersOf(route) }, null)
}

@Composable
fun NewPelvaBexRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    // This screen only reads the "pelvaBexChanged" flag from its own entry's saved state, and any
    // writer must use the same key. Until something is stored, it reads false. Collecting the flow
    // recomposes the screen whenever the stored value changes.
    val pelvaBexChanged by entry.savedStateHandle
        .getStateFlow("pelvaBexChanged", false)
        .collectAsState()
    PelvaBexScreen(
        null,
        RouteNavActions(navController, 2),
        pelvaBexChanged,
        EntryCallback(entry, 1),
    )
}

@Composable
fun NewLanviTixDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<LanviTixDetailRoute>()
    // The detail and stick-length view models share one route and differ only in the provider's
    // second argument, mirroring the calculation card screen.
    val detailVm = koinViewModel<ProfileDetailViewModel>(parameters = ProfileParametersProvider(route, 0))
    val stickVm = koinViewModel<StickLengthViewModel>(parameters = ProfileParametersProvider(route, 1))
    // A changed system marks the list below it, which loads again when it is shown.
    val previous = navController.previousBackStackEntry
    ProfileDetailScreen(
        detailVm,
        stickVm,
        RouteNavigationCallback(navController, 25),
        previous?.let { EntryCallback(it, 0) } ?: {},
    )
}

@Composable
fun NewPricingRulesHost() {
    PricingScreen()
}

@Composable
fun NewSurchargesHost() {
    SurchargesScreen()
}

@Composable
fun NewStickLengthsHost() {
    StickLengthScreen()
}

@Composable
fun NewCustomersRatingRouteEntryHost() {
    CustomersRatingScreen()
}
