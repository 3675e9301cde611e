/*
 * Each destination without arguments is a data object. That gives one instance per route, equal
 * only to itself and printed by its own name. The serialization plugin generates a serializer with
 * no properties for each, so writing a route carries no data and reading it back yields that same
 * instance.
 */
package app.navigation3

import kotlinx.serialization.Serializable

// Routes without arguments, as @Serializable objects for type-safe navigation
// (composable<T>, hasRoute<T>, navigate(T)). The Java route classes of the same names stand twice.

@Serializable
data object BillingRoute

@Serializable
data object CatalogHubRoute

@Serializable
data object ClaimHistoryRoute

@Serializable
data object CustomersPickRoute

@Serializable
data object CustomersRatingRoute

@Serializable
data object DashboardRoute

@Serializable
data object FinanceRoute

@Serializable
data object InventoryRoute

@Serializable
data object MoreRoute

@Serializable
data object MovementsRoute

@Serializable
data object NewOrderCustomerRoute

@Serializable
data object NewTicketRoute

@Serializable
data object NotificationsRoute

@Serializable
data object OrdersRoute

@Serializable
data object PelvaBexRoute

@Serializable
data object PricingRulesRoute

@Serializable
data object ProductionRoute

@Serializable
data object RemnantReceiptRoute

@Serializable
data object StickLengthsRoute

@Serializable
data object SupportRoute

@Serializable
data object SurchargesRoute

@Serializable
data object TeamRoute

@Serializable
data object TenantSettingsRoute
