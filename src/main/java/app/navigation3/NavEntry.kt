package app.navigation3

import app.ui3.NavIcons
import app.ui3.TabGlyph

/** A main tab: the route it opens and the glyph (with its label) it shows in the tab bar or rail. */
enum class NavEntry(val route: Any, val glyph: TabGlyph) {
    DASHBOARD(DashboardRoute, NavIcons.homeIcon),
    ORDERS(OrdersRoute, NavIcons.ordersIcon),
    CATALOG(CatalogHubRoute, NavIcons.referencesIcon),
    SUPPORT(SupportRoute, NavIcons.supportIcon),
    MORE(MoreRoute, NavIcons.moreIcon),
}
