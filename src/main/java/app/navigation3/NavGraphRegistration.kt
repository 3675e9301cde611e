/*
 * Acts as a function object whose behaviour is fixed by the kind given at construction. Kind 0
 * takes a NavGraphBuilder and registers each type-safe route destination with its host composable.
 * Any other kind takes a MenuItemType and navigates to the route its ordinal selects. Both paths
 * share one NavHostController and tab list: hosts get the back stack entry or controller from each
 * composable lambda, and menu targets that match a tab go through tab navigation instead of a
 * plain push. Registration has to run while the NavHost graph is built, before any of these routes
 * is navigated to, because the controller throws on an unregistered route.
 */
package app.navigation3

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.CalculationCardRoute
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.ClaimFormRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.InviteMemberRoute
import com.welnomex.mobile.app.NewOrderAddressRoute
import com.welnomex.mobile.app.OrderCostRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.OrderRemnantsRoute
import com.welnomex.mobile.app.OrderStatusHistoryRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.LanviTixDetailRoute
import com.welnomex.mobile.app.ReportOrdersRoute
import com.welnomex.mobile.app.SupportTicketRoute
import app.date.MenuItemType

/**
 * kind selects the behaviour for the whole instance, and any value other than 0 acts as the menu
 * handler. The tabs list is read both by the More and Support hosts and by menu matching.
 */
internal class NavGraphRegistration(
    private val navController: NavHostController,
    private val tabs: List<NavEntry>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * value is typed Any? only to fit Function1. The cast in each branch throws ClassCastException
     * if a kind is paired with the wrong argument, for example a MenuItemType given to a kind 0
     * instance.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val navGraphBuilder = value as NavGraphBuilder
                // Each composable<T> call adds one destination keyed by the serializable route
                // type T. The lambda's entry is that destination's NavBackStackEntry, which hosts
                // receive so they can read route arguments from it.
                navGraphBuilder.composable<DashboardRoute> { entry ->
                    NewRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<OrdersRoute> { entry ->
                    NewOrdersRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<OrderDetailRoute> { entry ->
                    NewOrderDetailRouteEntryHost(entry, navController)
                }
                // Hosts called with no arguments, such as this one, get neither the back stack
                // entry nor the controller from this registration.
                navGraphBuilder.composable<OrderStatusHistoryRoute> {
                    NewOrderStatusHistoryRouteEntryHost()
                }
                navGraphBuilder.composable<CalcWizardRoute> { entry ->
                    NewCalcWizardRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<ReportOrdersRoute> { entry ->
                    NewReportOrdersRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<NewOrderCustomerRoute> { entry ->
                    NewNewOrderCustomerRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<CustomersPickRoute> { entry ->
                    NewCustomersPickRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<NewOrderAddressRoute> { entry ->
                    NewNewOrderAddressRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<CustomerDetailRoute> { entry ->
                    NewCustomerDetailRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<CustomerEditRoute> { entry ->
                    NewCustomerEditRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<ProductionRoute> { entry ->
                    NewProductionRouteEntryHost(entry, navController)
                }
                // More and Support receive the tab list together with the controller rather than
                // the back stack entry.
                navGraphBuilder.composable<MoreRoute> {
                    NewMoreRouteEntryHost(tabs, navController)
                }
                navGraphBuilder.composable<NotificationsRoute> {
                    NewNotificationsRouteEntryHost()
                }
                navGraphBuilder.composable<SupportRoute> {
                    NewSupportRouteEntryHost(tabs, navController)
                }
                navGraphBuilder.composable<SupportTicketRoute> { entry ->
                    NewSupportTicketRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<NewTicketRoute> { entry ->
                    NewNewTicketRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<FinanceRoute> { entry ->
                    MoneyRouteContent(entry, navController)
                }
                navGraphBuilder.composable<TenantSettingsRoute> { entry ->
                    NewTenantSettingsRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<TeamRoute> { entry ->
                    NewTeamRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<InviteMemberRoute> { entry ->
                    NewInviteMemberRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<BillingRoute> { entry ->
                    NewBillingRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<ClaimHistoryRoute> {
                    NewClaimHistoryRouteEntryHost()
                }
                navGraphBuilder.composable<ClaimFormRoute> { entry ->
                    NewClaimFormRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<CatalogHubRoute> { entry ->
                    NewCatalogHubHost(entry, navController)
                }
                // CatalogRoute is the only destination registered with a typeMap, which gives the
                // library a NavType for route property types it cannot handle on its own. Without
                // it, a route holding such a property cannot be registered.
                navGraphBuilder.composable<CatalogRoute>(typeMap = NavTypes.navTypes) {
                    NewCatalogEditHost()
                }
                navGraphBuilder.composable<PelvaBexRoute> { entry ->
                    NewPelvaBexRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<LanviTixDetailRoute> { entry ->
                    NewLanviTixDetailRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<PricingRulesRoute> {
                    NewPricingRulesHost()
                }
                navGraphBuilder.composable<SurchargesRoute> {
                    NewSurchargesHost()
                }
                navGraphBuilder.composable<StickLengthsRoute> {
                    NewStickLengthsHost()
                }
                navGraphBuilder.composable<CustomersRatingRoute> {
                    NewCustomersRatingRouteEntryHost()
                }
                navGraphBuilder.composable<InventoryRoute> { entry ->
                    RemnantsRouteContent(entry, navController)
                }
                navGraphBuilder.composable<MovementsRoute> {
                    NewMovementsHost()
                }
                navGraphBuilder.composable<RemnantReceiptRoute> { entry ->
                    NewRemnantReceiptRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<OrderCostRoute> {
                    NewOrderCostRouteEntryHost()
                }
                navGraphBuilder.composable<CalculationCardRoute> { entry ->
                    NewCalculationCardRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<PositionNoteRoute> { entry ->
                    NewPositionNoteRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<OrderRemnantsRoute> { entry ->
                    NewOrderRemnantPickerRouteEntryHost(entry, navController)
                }
                navGraphBuilder.composable<OrderStockLengthsRoute> {
                    NewOrderStockLengthsRouteEntryHost()
                }
                navGraphBuilder.composable<CalculationsListRoute> { entry ->
                    NewCalculationsListRouteEntryHost(entry, navController)
                }
            }
            else -> {
                // Any kind other than 0 expects a MenuItemType. The value is mapped to a route
                // object, which is then opened either by a tab switch or by a push.
                val item = value as MenuItemType
                // The mapping follows the declaration order of MenuItemType: ordinal 3 opens
                // InventoryRoute, so inserting a constant before it would shift every later
                // target. Ordinals past 8 reach the else branch and throw
                // NoWhenBranchMatchedException instead of navigating.
                val target: Any = when (item.ordinal) {
                    0 -> NotificationsRoute
                    1 -> TeamRoute
                    2 -> SupportRoute
                    3 -> InventoryRoute
                    4 -> FinanceRoute
                    5 -> BillingRoute
                    6 -> TenantSettingsRoute
                    7 -> ProductionRoute
                    8 -> StickLengthsRoute
                    else -> throw NoWhenBranchMatchedException()
                }
                // A target that is one of the tabs is opened as a tab, anything else is pushed.
                val tab = tabs.firstOrNull { it.route == target }
                // Matching uses equals on the route. The targets are objects, so a tab matches
                // only when its route is that same object; for example, a tab whose route is
                // TeamRoute makes ordinal 1 switch tabs instead of stacking a second TeamRoute.
                if (tab != null) {
                    navController.navigateToTab(tab, null)
                } else {
                    // navigate without options pushes a new entry above the current one, so Back
                    // returns to the screen the menu action came from.
                    navController.navigate(target)
                }
            }
        }
    }
}
