package app.orders.ui

/** Whether a versioned result may be shown: newer or equal (ACCEPT), older (STALE) or unversioned. */
enum class QuoteStatus { ACCEPT, STALE, UNKNOWN }
