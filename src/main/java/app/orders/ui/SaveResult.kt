package app.orders.ui

/** Outcome of a reload: shown with fresh prices, dropped as older than shown, or not refreshed. */
enum class SaveResult { APPLIED, SUPERSEDED, FAILED }
