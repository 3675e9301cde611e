package app.orders.ui

/** What a selection holds ([Sketch]: the sketch input). */
sealed interface SelectionState
