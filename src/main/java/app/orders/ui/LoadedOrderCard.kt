package app.orders.ui

/** A loaded order card state and whether its prices were refreshed. */
data class LoadedOrderCard(val state: UiState, val pricesRefreshed: Boolean)
