package app.orders.ui

/** The remnant summary is loading. */
data object RemnantLoading : OrderActionMarker
