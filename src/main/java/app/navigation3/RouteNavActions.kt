/*
 * Turns one value into one navigation action on a shared NavHostController, with the action picked
 * by the kind fixed at construction. Most kinds cast the value to an id String and push the
 * matching detail route. The others pop the stack, return to a LeaveTarget, open a catalog
 * section, or pass seat usage to the invite screen. Kinds not listed fill in a NavOptionsBuilder
 * for tab switching instead of navigating. Callers must pass the argument type their kind expects,
 * since every branch casts the value directly.
 */
package app.navigation3

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.settings.SeatUsage
import app.catalog.CatalogSection
import app.calculation2.LeaveTarget
import app.calculation2.ToCalculations
import app.calculation2.ToOrder
import com.welnomex.mobile.app.CalculationCardRoute
import com.welnomex.mobile.app.CalculationsListRoute
import com.welnomex.mobile.app.CatalogRoute
import com.welnomex.mobile.app.CustomerDetailRoute
import com.welnomex.mobile.app.CustomerEditRoute
import com.welnomex.mobile.app.InviteMemberRoute
import com.welnomex.mobile.app.OrderDetailRoute
import com.welnomex.mobile.app.PositionNoteRoute
import com.welnomex.mobile.app.LanviTixDetailRoute
import com.welnomex.mobile.app.SupportTicketRoute

/**
 * Several kinds do the same thing: 3, 9, 13, 14 and 18 all open OrderDetailRoute; 0, 11 and 17
 * open CalculationCardRoute; 5 and 10 open CustomerDetailRoute.
 */
internal class RouteNavActions(
    private val navController: NavHostController,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val v = value
        when (this.kind) {
            0 -> {
                // A null or non-String value throws at this cast before any navigation happens.
                val id = v as String
                this.navController.navigate(CalculationCardRoute(calculationId = id))
            }
            1 -> {
                val id = v as String
                this.navController.navigate(PositionNoteRoute(calculationId = id))
            }
            2 -> {
                val id = v as String
                this.navController.navigate(LanviTixDetailRoute(systemId = id))
            }
            3 -> {
                val id = v as String
                this.navController.navigate(OrderDetailRoute(orderId = id))
            }
            4 -> {
                val id = v as String
                this.navController.navigate(SupportTicketRoute(id))
            }
            5 -> {
                val id = v as String
                this.navController.navigate(CustomerDetailRoute(customerId = id))
            }
            6 -> {
                v as String
                // Only the top entry is popped, and the Boolean result of popBackStack is ignored.
                this.navController.popBackStack()
            }
            7 -> {
                // Go back to the target if it is on the back stack, otherwise replace the current screen with it.
                val r = v as LeaveTarget
                // Both branches leave the target's own entry on top and return false when no such
                // entry is on the stack. The when has no else, so a new LeaveTarget subtype must
                // be handled here.
                val success = when (r) {
                    is ToOrder -> this.navController.popBackStack(toDestination(r), inclusive = false)
                    ToCalculations -> this.navController.popBackStack<CalculationsListRoute>(inclusive = false)
                }
                // This is the fallback for a target that is not on the stack. It drops the current
                // screen, also drops a calculation card exposed beneath it, then pushes the
                // target. Example: with stack A, CalculationCard, current and ToCalculations with
                // no CalculationsListRoute present, both top entries are popped and the list is
                // pushed over A.
                if (!success) {
                    this.navController.popBackStack()
                    val destination = this.navController.currentBackStackEntry?.destination
                    // hasRoute checks the type of the destination's route. A null destination
                    // compares as not true, so an emptied stack skips the second pop.
                    if (destination?.hasRoute<CalculationCardRoute>() == true) {
                        this.navController.popBackStack()
                    }
                    this.navController.navigate(toDestination(r))
                }
            }
            8 -> {
                val id = v as String
                // popUpTo with inclusive removes the NewTicketRoute entry and everything above it
                // before the ticket is pushed, so Back from the ticket does not return to the
                // NewTicketRoute screen.
                this.navController.navigate(SupportTicketRoute(id)) {
                    popUpTo<NewTicketRoute> { inclusive = true }
                }
            }
            9 -> {
                val id = v as String
                this.navController.navigate(OrderDetailRoute(orderId = id))
            }
            10 -> {
                val id = v as String
                this.navController.navigate(CustomerDetailRoute(customerId = id))
            }
            11 -> {
                val id = v as String
                this.navController.navigate(CalculationCardRoute(calculationId = id))
            }
            12 -> {
                // A null SeatUsage is accepted and gives InviteMemberRoute null for both seatsUsed
                // and seatsMax.
                val seat = v as SeatUsage?
                this.navController.navigate(InviteMemberRoute(
                    seatsUsed = seat?.used,
                    seatsMax = seat?.max
                ))
            }
            13 -> {
                val id = v as String
                this.navController.navigate(OrderDetailRoute(orderId = id))
            }
            14 -> {
                val id = v as String
                this.navController.navigate(OrderDetailRoute(orderId = id))
            }
            15 -> {
                val id = v as String
                this.navController.navigate(CustomerEditRoute(customerId = id))
            }
            16 -> {
                val section = v as CatalogSection
                // A section with an openCategory always goes to CatalogRoute; only sections
                // without one fall through to the ordinal table.
                val catalogScreen = section.openCategory
                val route = if (catalogScreen != null) {
                    CatalogRoute(catalogScreen)
                } else {
                    // These ordinals follow CatalogSection's declaration order; for example,
                    // ordinal 9 opens PricingRulesRoute. Any ordinal other than 1, 9, 10 or 11
                    // reaches error(), which throws IllegalStateException with the section title
                    // in its message.
                    when (section.ordinal) {
                        1 -> PelvaBexRoute
                        9 -> PricingRulesRoute
                        10 -> SurchargesRoute
                        11 -> StickLengthsRoute
                        else -> {
                            error("У раздела «${section.title}» нет ни списка, ни экрана")
                        }
                    }
                }
                this.navController.navigate(route)
            }
            17 -> {
                val id = v as String
                this.navController.navigate(CalculationCardRoute(calculationId = id))
            }
            18 -> {
                val id = v as String
                this.navController.navigate(OrderDetailRoute(orderId = id))
            }
            else -> {
                // Tab switch: pop up to the graph root keeping the state, single top, restore the saved state.
                val options = v as NavOptionsBuilder
                // The builder is only configured here, not used to navigate, so this kind works
                // only as the options block of a navigate call. popUpTo on the root graph id pops
                // every entry above the graph and saves the popped entries. restoreState brings a
                // tab's saved entries back when it is reopened. Reading graph throws if no graph
                // has been set yet.
                options.popUpTo(this.navController.graph.id) {
                    saveState = true
                }
                // launchSingleTop stops a reselected tab that is already on top from being pushed
                // a second time.
                options.launchSingleTop = true
                options.restoreState = true
            }
        }
    }
}
