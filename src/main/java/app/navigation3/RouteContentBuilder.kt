/*
 * Picks and composes the screen for one navigation destination. The class is itself a composable
 * function of the animated scope and the back stack entry, and routeIndex, fixed when it is built,
 * selects one private screen function on every call. Screens with arguments decode their typed
 * route from the entry, pass the route or values derived from it to Koin view models through
 * parameter providers, and receive callbacks built around the shared NavHostController. The only
 * state is appState and routeIndex, and the scope argument is not read. Two screens pass their
 * create callback only when the current user's role is one of five allowed roles.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.billing.ui.BillingScreen
import app.billing.ui.PlanDetailsRoute
import app.billing.ui.PlanDetailsViewModel
import app.calculation.CalculationCardViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.PositionNoteContent
import app.calculation.card.CalculationCardContent
import app.calculation2.CalcWizardScreen
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CalculationsListScreen
import app.calculation2.CalculationsListViewModel
import app.catalog.CatalogHubScreen
import app.customers.CustomerDetailViewModel
import app.customers.CustomerEditViewModel
import app.customers.CustomerEditScreen
import app.customers.CustomerInfoHost
import app.customers.CustomersScreen
import app.customers.customerScreen
import app.mapping2.UserRole
import app.navigation.EntryCallback
import app.orders.ui.NewOrderViewModel
import app.orders.ui.OrderDetailScreen
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderRemnantsScreen
import app.orders.ui.OrderRemnantsViewModel
import app.formula.OrderScreens
import app.orders.ui.OrderViewModel
import app.orders.ui.OrdersScreen
import app.orders.ui.ProfitReportOrdersScreen
import app.pelvabex.ui.ProfileDetailScreen
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.PelvaBexScreen
import app.pelvabex.ui.StickLengthViewModel
import app.remnants.RemnantsRoute
import app.reports.FinanceScreen
import app.session.SessionManager
import app.settings.InvitationViewModel
import app.settings.InviteMemberScreen
import app.settings.SeatUsage
import app.settings.SettingsSubScreens
import app.settings.TenantSettingsContent
import app.support.SupportTicketContent
import app.support2.NewTicketScreen
import app.support2.SupportViewModel
import app.ui.CatalogRoute
import app.ui.ProductionQueueScreen
import app.ui.SingleActionScreen
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CalculationCardRoute
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.InviteMemberRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.LanviTixDetailRoute
import com.welnomex.mobile.app.ReportOrdersRoute
import com.welnomex.mobile.app.SupportTicketRoute
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Screen content of one navigation destination; [routeIndex] selects which
 * screen is composed for the back stack entry.
 */
class RouteContentBuilder(
    private val appState: NavHostController,
    private val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any index outside 0 to 26 falls to the report orders screen, so 27, 40 or -1 all compose
        // reportOrdersScreen, which then decodes the entry as a ReportOrdersRoute.
        when (routeIndex) {
            0 -> simpleScreen()
            1 -> addressScreen(entry)
            2 -> supportTicketScreen(entry)
            3 -> vm3Screen()
            4 -> settingsScreen()
            5 -> formulaScreen()
            6 -> claimFormScreen(entry)
            7 -> remnantsRouteScreen()
            8 -> orderQueueScreen()
            9 -> customerDetailScreen(entry)
            10 -> customerEditScreen(entry)
            11 -> catalogScreen()
            12 -> teamTabsScreen()
            13 -> inviteScreen(entry)
            14 -> orderDetailScreen(entry)
            15 -> calculationCardScreen(entry)
            16 -> positionNoteScreen(entry)
            17 -> panelScreen()
            18 -> twoPaneScreen()
            19 -> profileScreen(entry)
            20 -> lanviTixDetailScreen(entry)
            21 -> calcWizardScreen(entry)
            22 -> simpleScreen2()
            23 -> singleActionScreen()
            24 -> customersScreen()
            25 -> orderRemnantsScreen(entry)
            26 -> calculationsListScreen(entry)
            else -> reportOrdersScreen(entry)
        }
    }

/**
 * The run wrapper just runs its block, so it changes nothing about composition. This screen does
 * not read the entry, and its third callback is a lambda that pushes CustomersPickRoute directly
 * instead of going through a handler class.
 */
@Composable
        private fun simpleScreen() { run {
        customerScreen(
            RouteActionHandler(appState, 2),
            RouteActionHandler(appState, 1),
            { appState.navigate(CustomersPickRoute) },
            RouteNavigationCallback(appState, 12),
        )
    } }
@Composable
        private fun addressScreen(entry: NavBackStackEntry) { run {
            // toRoute decodes the entry's arguments into the typed route, so this branch expects
            // an entry created for a NewOrderAddressRoute destination.
            val route = entry.toRoute<NewOrderAddressRoute>()
            val customerName = route.customerName
            // Koin applies the ProviderLambda parameters only when it first creates the view
            // model; later recompositions get the existing instance, which takes no new
            // parameters.
            val viewModel = koinViewModel<NewOrderViewModel>(parameters = ProviderLambda(17, route))
        OrderScreens(
            customerName,
            RouteArgCallback(appState, route, 1),
            ActionDispatcher(24, appState, route),
            viewModel,
        )
    } }
@Composable
        private fun supportTicketScreen(entry: NavBackStackEntry) { run {
            // The route is decoded here only to seed the view model, and onBack does not depend on
            // it.
            val route = entry.toRoute<SupportTicketRoute>()
            val onBack = RouteNavigationCallback(appState, 10)
        SupportTicketContent(
            onBack,
            koinViewModel<SupportViewModel>(parameters = ProviderLambda(18, route)),
        )
    } }
@Composable
        private fun vm3Screen() { run {
        // The null second argument leaves that parameter of NewTicketScreen empty for this
        // destination.
        NewTicketScreen(
            RouteNavActions(appState, 8),
            null,
        )
    } }
@Composable
        private fun settingsScreen() { run {
        // Two navigation callbacks are bound here, and the last two parameters are passed as null.
        TenantSettingsContent(
            RouteNavigationCallback(appState, 7),
            RouteNavigationCallback(appState, 8),
            null,
            null,
        )
    } }
@Composable
        private fun formulaScreen() { run {
        BillingScreen(
            RouteNavigationCallback(appState, 19),
            RouteActionHandler(appState, 4),
        )
    } }
@Composable
        private fun claimFormScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<ClaimFormRoute>()
            // The view model receives the decoded ClaimFormRoute, even though the screen shown is
            // PlanDetailsRoute.
            val viewModel = koinViewModel<PlanDetailsViewModel>(parameters = ProviderLambda(22, route))
        PlanDetailsRoute(
            viewModel,
            RouteNavigationCallback(appState, 18),
        )
    } }
@Composable
        private fun remnantsRouteScreen() { run {
        // The third lambda builds a new RouteResultHandler each time it fires and invokes it with
        // a null result. The first lambda pushes MovementsRoute.
        RemnantsRoute(
            { appState.navigate(MovementsRoute) },
            null,
            { RouteResultHandler(appState, 0)(null) },
        )
    } }
@Composable
        private fun orderQueueScreen() { run {
        // As in vm3Screen, the second argument is null and only a RouteNavActions callback is
        // supplied.
        ProductionQueueScreen(
            RouteNavActions(appState, 9),
            null,
        )
    } }
@Composable
        private fun customerDetailScreen(entry: NavBackStackEntry) { run {
        val route = entry.toRoute<CustomerDetailRoute>()
        val viewModel = koinViewModel<CustomerDetailViewModel>(parameters = ProviderLambda(23, route))
        // Declared as a var so the role check below can clear it; when it is cleared,
        // CustomerInfoHost receives null instead of a handler.
        var onCreate: ((Any?, Any?) -> Unit)? = RouteActionHandler(appState, 5)
        // The role is read once during composition; for example, SALES_MANAGER keeps the handler,
        // and any role not listed in the check below loses it.
        val role = koinInject<SessionManager>().currentUser.value?.role
        // The callback is only handed to these roles; any other role (or no user) gets none.
        if (role != UserRole.COMPANY_OWNER && role != UserRole.SALES_MANAGER && role != UserRole.TECHNOLOGIST
            && role != UserRole.PRODUCTION_MANAGER && role != UserRole.SURVEYOR
        ) {
            onCreate = null
        }
        CustomerInfoHost(
            viewModel,
            onCreate,
            RouteNavActions(appState, 15),
        )
    } }
@Composable
        private fun customerEditScreen(entry: NavBackStackEntry) { run {
        // The decoded CustomerEditRoute goes only to the view model; the screen itself gets no
        // route fields.
        val route = entry.toRoute<CustomerEditRoute>()
            val viewModel = koinViewModel<CustomerEditViewModel>(parameters = ProviderLambda(24, route))
        CustomerEditScreen(
            viewModel,
            RouteNavigationCallback(appState, 21),
        )
    } }
@Composable
        private fun catalogScreen() { run {
        // Of the four arguments, the third is null; the others are navigation callbacks with
        // indices 13, 17 and 3.
        CatalogRoute(
            RouteNavActions(appState, 13),
            RouteNavigationCallback(appState, 17),
            null,
            RouteActionHandler(appState, 3),
        )
    } }
@Composable
        private fun teamTabsScreen() { run {
        // The second argument is null, as in several other screens built here.
        SettingsSubScreens(
            RouteNavActions(appState, 12),
            null,
            RouteNavigationCallback(appState, 16),
        )
    } }
@Composable
        private fun inviteScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<InviteMemberRoute>()
        // Seat usage exists only when seatsMax is present, and a missing seatsUsed counts as 0:
        // seatsMax 5 with seatsUsed null gives SeatUsage(0, 5), while seatsMax null gives null
        // whatever seatsUsed holds.
        val seats = route.seatsMax?.let { SeatUsage(route.seatsUsed ?: 0, it) }
            val onBack = RouteNavigationCallback(appState, 14)
            // Unlike the other screens, this view model is given the derived seats value, which
            // can be null, rather than the route.
            val viewModel = koinViewModel<InvitationViewModel>(parameters = ProviderLambda(20, seats))
        InviteMemberScreen(
            onBack,
            viewModel,
            RouteNavigationCallback(appState, 15),
        )
    } }
@Composable
        private fun orderDetailScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<OrderDetailRoute>()
            // orderId is passed to the screen on its own, and the full route is also given to the
            // view model and the route-bound callbacks below.
            val orderId = route.orderId
            val viewModel = koinViewModel<OrderDetailViewModel>(parameters = ProviderLambda(21, route))
        // The three RouteArgHandler and two OrderNavigationAction callbacks are each bound to this route.
        // Their indices select distinct behaviours, so swapping arguments changes which action
        // runs.
        OrderDetailScreen(
            orderId,
            viewModel,
            RouteNavActions(appState, 10),
            RouteArgHandler(appState, route, 0),
            OrderNavigationAction(appState, route, 0),
            RouteNavActions(appState, 11),
            OrderNavigationAction(appState, route, 1),
            RouteArgHandler(appState, route, 1),
            RouteArgHandler(appState, route, 2),
        )
    } }
@Composable
        private fun calculationCardScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<CalculationCardRoute>()
        // Both view models are built from the same route, and RouteParametersProvider kinds 0 and
        // 1 choose what each receives. Because they are different classes, each gets its own
        // instance in the entry's store.
        val viewModel = koinViewModel<CalculationCardViewModel>(parameters = RouteParametersProvider(route, 0))
        val editViewModel = koinViewModel<CalculationEditViewModel>(parameters = RouteParametersProvider(route, 1))
        // Argument order matters here: the null is the third argument, and the two RouteNavActions
        // callbacks use indices 0 and 1.
        CalculationCardContent(
            viewModel,
            editViewModel,
            null,
            RouteResultHandler(appState, 1),
            RouteNavigationCallback(appState, 28),
            RouteNavActions(appState, 0),
            RouteLambdaHandler(appState, 1),
            RouteNavActions(appState, 1),
        )
    } }
@Composable
        private fun positionNoteScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<PositionNoteRoute>()
        PositionNoteContent(
            koinViewModel<CalculationEditViewModel>(parameters = ProviderLambda(25, route)),
            RouteNavigationCallback(appState, 24),
        )
    } }
@Composable
        private fun panelScreen() { run {
        val onOpen = RouteNavActions(appState, 3)
        val onCreate = RouteNavigationCallback(appState, 9)
        // The allowed roles must be kept the same as in customerDetailScreen; here the choice is
        // made with an if expression instead of clearing a var.
        val role = koinInject<SessionManager>().currentUser.value?.role
        // The callback is only handed to these roles; any other role (or no user) gets none.
        val allowedOnCreate = if (role != UserRole.COMPANY_OWNER && role != UserRole.SALES_MANAGER
            && role != UserRole.TECHNOLOGIST && role != UserRole.PRODUCTION_MANAGER && role != UserRole.SURVEYOR
        ) null else onCreate
        OrdersScreen(
            onOpen,
            null,
            allowedOnCreate,
        )
    } }
@Composable
        private fun twoPaneScreen() { run {
        // The trailing lambda is the last parameter of CatalogHubScreen, and it pushes
        // CustomersRatingRoute.
        CatalogHubScreen(
            RouteNavActions(appState, 16),
        ) { appState.navigate(CustomersRatingRoute) }
    } }
@Composable
        private fun profileScreen(entry: NavBackStackEntry) { run {
        // This screen only reads the "pelvaBexChanged" flag from its own entry's saved
        // state, and any writer must use the same key. Until something is stored, it reads false.
        // Collecting the flow recomposes the screen whenever the stored value changes.
        val pelvaBexChanged by entry.savedStateHandle
            .getStateFlow("pelvaBexChanged", false)
            .collectAsState()
        // The screen gets the collected flag as a plain Boolean, and EntryCallback with kind 1 is
        // bound to this same entry.
        PelvaBexScreen(
            null,
            RouteNavActions(appState, 2),
            pelvaBexChanged,
            EntryCallback(entry, 1),
        )
    } }
@Composable
        private fun reportOrdersScreen(entry: NavBackStackEntry) { run {
            val route = entry.toRoute<ReportOrdersRoute>()
            val viewModel = koinViewModel<OrderViewModel>(parameters = ProviderLambda(2, route))
            // Only the exact, case-sensitive value "PENDING" selects the title for payments due
            // today; any other bucket shows paid orders with route.from and route.to inserted as
            // they are, for example "… · 2024-01-01 — 2024-01-31".
            val title = when (route.bucket) {
                "PENDING" -> "Ждут оплаты · на сегодня"
                else -> "Оплаченные заказы · ${route.from} — ${route.to}"
            }
            // The empty-list text uses the same bucket test as the title, so the two when
            // expressions must be changed together.
            val emptyText = when (route.bucket) {
                "PENDING" -> "Нет неоплаченных заказов"
                else -> "Нет оплаченных заказов за выбранный период"
            }
        ProfitReportOrdersScreen(
            title,
            emptyText,
            viewModel,
            RouteNavActions(appState, 18),
        )
    } }

    @Composable
    private fun simpleScreen2() { run {
        // The second lambda pushes an OrderDetailRoute built from the tapped order id, and that
        // route is later handled by index 14.
        FinanceScreen(
            RouteLambdaHandler(appState, 0),
            { orderId -> appState.navigate(OrderDetailRoute(orderId)) },
        )
    } }

    @Composable
    private fun singleActionScreen() { run {
        SingleActionScreen(
            RouteNavigationCallback(appState, 27),
            null,
        )
    } }

    @Composable
    private fun customersScreen() { run {
        // Two RouteActionHandlers with indices 0 and 1 come first, followed by a navigation
        // callback and a RouteNavActions callback.
        CustomersScreen(
            RouteActionHandler(appState, 0),
            RouteActionHandler(appState, 1),
            RouteNavigationCallback(appState, 5),
            RouteNavActions(appState, 10),
        )
    } }

    @Composable
    private fun orderRemnantsScreen(entry: NavBackStackEntry) { run {
        val route = entry.toRoute<OrderRemnantsRoute>()
        // The remnants, calculation list and report view models take their route's fields through
        // ProviderLambda kinds 0 to 2.
        val vm = koinViewModel<OrderRemnantsViewModel>(parameters = ProviderLambda(0, route))
        // RouteArgCallback kind 3 binds the screen's callback to this entry's OrderRemnantsRoute.
        OrderRemnantsScreen(
            vm,
            RouteArgCallback(appState, route, 3),
        )
    } }

    @Composable
    private fun calculationsListScreen(entry: NavBackStackEntry) { run {
        val route = entry.toRoute<CalculationsListRoute>()
        val openHandler = RouteNavActions(appState, 17)
        // The open handler is created before the view model, but neither depends on the other.
        val calculationVm = koinViewModel<CalculationsListViewModel>(parameters = ProviderLambda(1, route))
        CalculationsListScreen(
            openHandler,
            calculationVm,
        )
    } }

    @Composable
    private fun lanviTixDetailScreen(entry: NavBackStackEntry) { run {
        val route = entry.toRoute<LanviTixDetailRoute>()
        // ProfileParametersProvider kinds 0 and 1 feed different parts of the same route to the
        // detail view model and the stick length view model.
        val detailVm = koinViewModel<ProfileDetailViewModel>(parameters = ProfileParametersProvider(route, 0))
        val stickVm = koinViewModel<StickLengthViewModel>(parameters = ProfileParametersProvider(route, 1))
        // When there is no previous entry, an empty lambda is passed, so the callback still exists
        // but does nothing.
        ProfileDetailScreen(
            detailVm,
            stickVm,
            RouteNavigationCallback(appState, 25),
            // A changed system marks the list below it, which loads again when it is shown.
            appState.previousBackStackEntry?.let { EntryCallback(it, 0) } ?: {},
        )
    } }

    @Composable
    private fun calcWizardScreen(entry: NavBackStackEntry) { run {
        val route = entry.toRoute<CalcWizardRoute>()
        // CalcWizardScreen receives the view model last, after three navigation callbacks and
        // RouteArgCallback kind 2 bound to this route.
        val vm = koinViewModel<CalculationWizardViewModel>(parameters = ProviderLambda(19, route))
        CalcWizardScreen(
            RouteNavigationCallback(appState, 13),
            RouteNavActions(appState, 6),
            RouteNavActions(appState, 7),
            RouteArgCallback(appState, route, 2),
            vm,
        )
    } }
}
