package app.navigation3

import account.AccountDeletionViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.legal.AuthApiClient
import app.notifications.ui.NotificationsScreen
import app.session.SessionManager
import app.settings.InvitationViewModel
import app.settings.MoreMenu
import app.settings.SeatUsage
import app.settings.SettingsSubScreens
import app.settings.InviteMemberScreen
import app.settings.TenantSettingsContent
import app.support.SupportTicketContent
import app.support2.NewTicketScreen
import app.support2.SupportViewModel
import app.support2.SupportListScreens
import com.welnomex.mobile.app.InviteMemberRoute
import com.welnomex.mobile.app.SupportTicketRoute
import kotlinx.coroutines.launch
import screens.DeletionScreensHolder
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Destination hosts of the support, notifications and settings part (bodies from
// RouteContentBuilder 2, 3, 4, 12, 13, 22 and RouteContent); More and Support take the tab list.

@Composable
fun NewMoreRouteEntryHost(tabs: List<NavEntry>, navController: NavHostController) {
    val session = koinInject<SessionManager>()
    val remote = koinInject<AuthApiClient>()
    val scope = rememberCoroutineScope()
    // A menu item that is one of the tabs opens that tab; the others are pushed.
    val open = NavGraphRegistration(navController, tabs, 1)
    val deletion = koinViewModel<AccountDeletionViewModel>()
    val deletionState by deletion.uiState.collectAsStateWithLifecycle()
    Column {
        Box(Modifier.weight(1f)) {
            MoreMenu(
                onOpen = { item -> open(item) },
                onLogout = { scope.launch { CoroutineAction(session, remote, 1)(this) } },
            )
        }
        // Account deletion starts from its preview; the dialog signs out once the request is accepted.
        TextButton(onClick = { deletion.loadDeletionPreview(null) }) { Text("Удалить аккаунт") }
    }
    DeletionScreensHolder.AccountDeletionDialog(deletionState, deletion)
}

@Composable
fun NewSupportRouteEntryHost(tabs: List<NavEntry>, navController: NavHostController) {
    // As a tab (for surveyors) the screen shows its own title; opened from the menu the title bar
    // shows it.
    val isTab = tabs.any { it.route == SupportRoute }
    SupportListScreens.SupportScreen(
        isTab,
        RouteNavActions(navController, 4),
        { navController.navigate(NewTicketRoute) },
        null,
        currentComposer,
        0,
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
        onOpenTeam = { navController.navigate(TeamRoute) },
        onOpenBilling = { navController.navigate(BillingRoute) },
        viewModel = null,
        profileViewModel = null,
    )
}

@Composable
fun NewTeamRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) {
    SettingsSubScreens(RouteNavActions(navController, 12), null) { navController.navigate(BillingRoute) }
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
