package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.billing.ui.SettingsProfileScreen
import app.notifications.ui.NotificationsScreen
import app.settings.InvitationViewModel
import app.settings.SeatUsage
import app.settings.SettingsSubScreens
import app.settings.InviteMemberScreen
import app.settings.TenantSettingsContent
import app.support.SupportTicketContent
import app.support2.NewTicketScreen
import app.support2.SupportViewModel
import com.welnomex.mobile.app.InviteMemberRoute
import com.welnomex.mobile.app.SupportTicketRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the support, notifications and settings part (bodies from
// RouteContentBuilder 2, 3, 4, 12, 13, 22 and RouteContent).

@Composable
fun NewMoreRouteEntryHost(tabs: List<NavEntry>, navController: NavHostController) {
    SettingsProfileScreen(
        RouteNavigationCallback(navController, 22),
        RouteNavigationCallback(navController, 23),
        null,
    )
}

@Composable
fun NewNotificationsRouteEntryHost() {
    NotificationsScreen(null)
}

@Composable
fun NewSupportTicketRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<SupportTicketRoute>()
    SupportTicketContent(
        RouteNavigationCallback(navController, 10),
        koinViewModel<SupportViewModel> { parametersOf(route.ticketId) },
    )
}

@Composable
fun NewNewTicketRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    NewTicketScreen(RouteNavActions(navController, 8), null)
}

@Composable
fun NewTenantSettingsRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    TenantSettingsContent(
        RouteNavigationCallback(navController, 7),
        RouteNavigationCallback(navController, 8),
        null,
        null,
    )
}

@Composable
fun NewTeamRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    SettingsSubScreens(RouteNavActions(navController, 12), null, RouteNavigationCallback(navController, 16))
}

@Composable
fun NewInviteMemberRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    val route = entry.toRoute<InviteMemberRoute>()
    // Without a seat limit there is no SeatUsage at all, and the view model receives null. A
    // missing used count is treated as zero, so seatsMax 5 with seatsUsed null gives
    // SeatUsage(0, 5).
    val seats = route.seatsMax?.let { SeatUsage(route.seatsUsed ?: 0, it) }
    val onBack = RouteNavigationCallback(navController, 14)
    // This view model is parameterised by the derived seat usage rather than by the route.
    val viewModel = koinViewModel<InvitationViewModel> { parametersOf(seats) }
    InviteMemberScreen(onBack, viewModel, RouteNavigationCallback(navController, 15))
}
