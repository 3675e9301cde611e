/*
 * Hosts the navigation destinations as composables. Each host that takes the entry and the nav
 * controller builds a new RouteContentBuilder with that controller and a fixed index on every
 * composition, then invokes it with its own AnimatedContentScope receiver and the entry; the index
 * alone decides which screen appears. The More host composes the menu, sign-out and the
 * account-deletion dialog from Koin-provided objects, and the Support host derives its tab flag
 * from the tab list. The hosts at the end take no arguments and read the entry through
 * currentEntry(), so they only work when composed inside a nav host destination.
 */
package app.navigation3

import account.AccountDeletionViewModel
import account.TaskLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.legal.AuthApiClient
import app.session.SessionManager
import app.settings.MoreMenu
import app.support2.SupportListScreens
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import screens.DeletionScreensHolder

// The destination hosts NavGraphRegistration registers. A host given the entry and the nav controller
// is RouteContentBuilder's screen of its index; More and Support take the tab list.

@Composable
fun AnimatedContentScope.NewNewOrderCustomerRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 0)(this, entry)

/**
 * The index must match RouteContentBuilder's case for this screen, here 1; changing it shows a
 * different destination under the same route.
 */
@Composable
fun AnimatedContentScope.NewNewOrderAddressRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 1)(this, entry)

@Composable
fun AnimatedContentScope.NewSupportTicketRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 2)(this, entry)

@Composable
fun AnimatedContentScope.NewNewTicketRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 3)(this, entry)

@Composable
fun AnimatedContentScope.NewTenantSettingsRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 4)(this, entry)

@Composable
fun AnimatedContentScope.NewBillingRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 5)(this, entry)

@Composable
fun AnimatedContentScope.NewClaimFormRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 6)(this, entry)

/**
 * The name differs from the hosts around it, but it works the same way, with index 7.
 */
@Composable
fun AnimatedContentScope.RemnantsRouteContent(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 7)(this, entry)

@Composable
fun AnimatedContentScope.NewProductionRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 8)(this, entry)

@Composable
fun AnimatedContentScope.NewCustomerDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 9)(this, entry)

@Composable
fun AnimatedContentScope.NewCustomerEditRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 10)(this, entry)

/**
 * Index 11; the route this host serves is fixed only by where NavGraphRegistration registers it.
 */
@Composable
fun AnimatedContentScope.NewRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 11)(this, entry)

@Composable
fun AnimatedContentScope.NewTeamRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 12)(this, entry)

@Composable
fun AnimatedContentScope.NewInviteMemberRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 13)(this, entry)

@Composable
fun AnimatedContentScope.NewOrderDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 14)(this, entry)

@Composable
fun AnimatedContentScope.NewCalculationCardRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 15)(this, entry)

@Composable
fun AnimatedContentScope.NewPositionNoteRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 16)(this, entry)

@Composable
fun AnimatedContentScope.NewOrdersRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 17)(this, entry)

/**
 * Index 18 builds the catalog hub's content.
 */
@Composable
fun AnimatedContentScope.NewCatalogHubHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 18)(this, entry)

@Composable
fun AnimatedContentScope.NewPelvaBexRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 19)(this, entry)

@Composable
fun AnimatedContentScope.NewLanviTixDetailRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 20)(this, entry)

@Composable
fun AnimatedContentScope.NewCalcWizardRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 21)(this, entry)

/**
 * The name differs from the hosts around it, but it works the same way, with index 22.
 */
@Composable
fun AnimatedContentScope.MoneyRouteContent(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 22)(this, entry)

@Composable
fun AnimatedContentScope.NewRemnantReceiptRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 23)(this, entry)

@Composable
fun AnimatedContentScope.NewCustomersPickRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 24)(this, entry)

@Composable
fun AnimatedContentScope.NewOrderRemnantPickerRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 25)(this, entry)

@Composable
fun AnimatedContentScope.NewCalculationsListRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 26)(this, entry)

/**
 * Index 27 is the last index used here; any new host needs a matching case in RouteContentBuilder.
 */
@Composable
fun AnimatedContentScope.NewReportOrdersRouteEntryHost(entry: NavBackStackEntry, navController: NavHostController) = RouteContentBuilder(navController, 27)(this, entry)

/**
 * Unlike the hosts above, this one does not extend AnimatedContentScope and receives no entry, so
 * whatever it needs comes from Koin or the controller.
 */
@Composable
fun NewMoreRouteEntryHost(tabs: List<NavEntry>, navController: NavHostController) {
    // The session and the auth client are handed to TaskLauncher kind 1, which serves as the
    // logout action.
    val session = koinInject<SessionManager>()
    val remote = koinInject<AuthApiClient>()
    // The remembered scope survives recompositions, so work launched from logout is not restarted
    // when the menu recomposes.
    val scope = rememberCoroutineScope()
    // A menu item that is one of the tabs opens that tab; the others are pushed.
    val open = NavGraphRegistration(navController, tabs, 1)
    // The view model is resolved against the current view-model store owner, so it lives as long
    // as this destination and keeps deletion state across recompositions.
    val deletion = koinViewModel<AccountDeletionViewModel>()
    // Collection follows the lifecycle, so dialog state stops updating while the destination is
    // below the started state.
    val deletionState by deletion.uiState.collectAsStateWithLifecycle()
    Column {
        // The weighted box takes all height the button leaves, which keeps the deletion button
        // pinned at the bottom.
        Box(Modifier.weight(1f)) {
            MoreMenu(
                onOpen = { item -> open(item) },
                onLogout = TaskLauncher(scope, session, remote, 1),
            )
        }
        // Account deletion starts from its preview; the dialog signs out once the request is accepted.
        TextButton(onClick = { deletion.loadDeletionPreview(null) }) { Text("Удалить аккаунт") }
    }
    // The dialog is composed outside the column and receives the current state and the view model
    // on each recomposition.
    DeletionScreensHolder.AccountDeletionDialog(deletionState, deletion)
}

@Composable
fun NewSupportRouteEntryHost(tabs: List<NavEntry>, navController: NavHostController) {
    // As a tab (for surveyors) the screen shows its own title; opened from the menu the title bar
    // shows it.
    val isTab = tabs.any { it.route == SupportRoute }
    // The arguments are positional: the tab flag, navigation actions of kind 4, a new-ticket
    // opener (a fresh lambda on each composition) and null, with the current composer and 0 last.
    SupportListScreens.SupportScreen(
        isTab,
        RouteNavActions(navController, 4),
        { navController.navigate(NewTicketRoute) },
        null,
        currentComposer,
        0,
    )
}

// The hosts without the entry compose the destination content of RouteContent.kt for the entry being composed.

@Composable
fun AnimatedContentScope.NewOrderStatusHistoryRouteEntryHost() = orderStatusHistoryDestination(currentEntry())

/**
 * This passes the order cost destination the entry of the destination being composed; outside a
 * nav host destination, currentEntry's cast fails.
 */
@Composable
fun AnimatedContentScope.NewOrderCostRouteEntryHost() = orderCostDestination(currentEntry())

@Composable
fun AnimatedContentScope.NewOrderStockLengthsRouteEntryHost() = orderStockLengthsDestination(currentEntry())

@Composable
fun AnimatedContentScope.NewCatalogEditHost() = catalogDestination(currentEntry())

@Composable
fun AnimatedContentScope.NewNotificationsRouteEntryHost() = notificationsDestination(currentEntry())

/**
 * The claim-history route is served by entryDestination.
 */
@Composable
fun AnimatedContentScope.NewClaimHistoryRouteEntryHost() = entryDestination(currentEntry())

/**
 * The pricing-rules host composes accountDestination.
 */
@Composable
fun AnimatedContentScope.NewPricingRulesHost() = accountDestination(currentEntry())

/**
 * The surcharges host composes settingsDestination.
 */
@Composable
fun AnimatedContentScope.NewSurchargesHost() = settingsDestination(currentEntry())

/**
 * The stick-lengths host composes ordersDestination.
 */
@Composable
fun AnimatedContentScope.NewStickLengthsHost() = ordersDestination(currentEntry())

/**
 * The customer-rating route is served by orderSearchDestination.
 */
@Composable
fun AnimatedContentScope.NewCustomersRatingRouteEntryHost() = orderSearchDestination(currentEntry())

/**
 * The movements host composes newOrderDestination.
 */
@Composable
fun AnimatedContentScope.NewMovementsHost() = newOrderDestination(currentEntry())
