package app.catalog

/**
 * An outgoing price: the price in kopecks and the per-units count it applies to.
 */
data class Outgoing(val priceKopecks: Long, val pricePerUnits: Int?)
