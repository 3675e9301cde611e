package app.orders.ui

/**
 * Holds the services list as given, which may be empty.
 */
data class Valid(val services: List<OrderOpsService>)
