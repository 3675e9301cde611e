/*
 * Maps route classes to screen titles and hosts the app's navigation graph. showNavHost keeps one
 * NavGraphRegistration per controller and entry list and hands it the graph builder. The graph
 * starts at DashboardRoute, and each of the four transitions comes from a ListItemLambda built
 * from a fixed number and the same entries. findTitleForRoute normalizes a route string and
 * returns null when a nav entry already has that route name. Otherwise it returns the title of the
 * first routeTitles key whose route name matches.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.orders.ui.ListItemLambda
import app.platform.Platform
import app.platform.PlatformConstants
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
import kotlin.reflect.KClass

/**
 * Holds no mutable state; its two read-only collections are built once, when the object is first
 * accessed.
 */
object NavRoutes {
    /**
     * Membership is checked by class, so a wizard route matches whatever argument values the
     * instance carries.
     */
    val calcWizardRoutes: Set<KClass<out Any>> = setOf(CalcWizardRoute::class)
    /**
     * The BillingRoute title is chosen from PlatformConstants.platform only once, at
     * initialization. Two classes share the same new-order title, so a title cannot be mapped back
     * to a single route. Entries keep their declaration order. That order decides which title
     * findTitleForRoute returns when two keys give the same route name.
     */
    val routeTitles: Map<KClass<out Any>, String> = mapOf(
        *arrayOf(
            NotificationsRoute::class to "Уведомления",
            SupportTicketRoute::class to "Обращение",
            NewTicketRoute::class to "Новое обращение",
            SupportRoute::class to "Поддержка",
            FinanceRoute::class to "Финансы",
            ReportOrdersRoute::class to "Заказы",
            TenantSettingsRoute::class to "Настройки компании",
            TeamRoute::class to "Команда",
            InviteMemberRoute::class to "Новый сотрудник",
            BillingRoute::class to if (PlatformConstants.platform == Platform.IOS) "Тариф" else "Тариф и оплата",
            ClaimHistoryRoute::class to "История заявок",
            ClaimFormRoute::class to "Заявка на оплату",
            PelvaBexRoute::class to "Профильные системы",
            LanviTixDetailRoute::class to "Профильная система",
            CustomersRatingRoute::class to "Рейтинг клиентов",
            PricingRulesRoute::class to "Наценки",
            SurchargesRoute::class to "Доплаты за операции",
            StickLengthsRoute::class to "Нестандартная длина",
            CatalogRoute::class to "Справочники",
            ProductionRoute::class to "Производство",
            InventoryRoute::class to "Склад",
            MovementsRoute::class to "Движения склада",
            RemnantReceiptRoute::class to "Приход обрезка",
            OrderCostRoute::class to "Подробный расчёт",
            CalculationCardRoute::class to "Позиция",
            PositionNoteRoute::class to "Комментарий к позиции",
            NewOrderCustomerRoute::class to "Новый заказ",
            CustomersPickRoute::class to "Клиенты",
            NewOrderAddressRoute::class to "Новый заказ",
            CustomerDetailRoute::class to "Клиент",
            CustomerEditRoute::class to "Изменить клиента",
            OrderDetailRoute::class to "Заказ",
            OrderStatusHistoryRoute::class to "История статусов",
            OrderRemnantsRoute::class to "Материал и остатки",
            OrderStockLengthsRoute::class to "Длины хлыста",
            CalculationsListRoute::class to "Расчёты",
        ),
    )

    @Composable
    fun showNavHost(
        navController: NavHostController,
        navEntries: List<NavEntry>,
        modifier: Modifier,
    ) {
        // The registration is reused across recompositions and replaced only when the controller
        // or the entry list stops being equal to the remembered one.
        val registration = remember(navController, navEntries) { NavGraphRegistration(navController, navEntries, 0) }
        // Each transition lambda gets the AnimatedContentTransitionScope over back stack entries
        // as its receiver and passes it to a new ListItemLambda. The result is cast, so a value of
        // the other transition type would throw ClassCastException during the animation.
        NavHost(
            navController,
            DashboardRoute,
            modifier,
            enterTransition = { ListItemLambda(4, navEntries).invoke(this) as EnterTransition },
            exitTransition = { ListItemLambda(2, navEntries).invoke(this) as ExitTransition },
            popEnterTransition = { ListItemLambda(3, navEntries).invoke(this) as EnterTransition },
            popExitTransition = { ListItemLambda(1, navEntries).invoke(this) as ExitTransition },
            builder = { registration.invoke(this) },
        )
    }

    /** Title of a route that is not one of [navEntries], or null. */
    fun findTitleForRoute(route: String, navEntries: List<NavEntry>): String? =
        normalizeRoute(route)
            ?.takeIf { normalizedRoute -> navEntries.none { it.route::class.routeName() == normalizedRoute } }
            ?.let { normalizedRoute ->
                routeTitles.entries.firstOrNull { it.key.routeName() == normalizedRoute }?.value
            }
}
