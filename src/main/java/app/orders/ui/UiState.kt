package app.orders.ui

/** Load state of the order card: [Loading], [OrderContent] or [ErrorContent]. */
sealed interface UiState {
    /** Nothing loaded yet. */
    data object Loading : UiState
}
