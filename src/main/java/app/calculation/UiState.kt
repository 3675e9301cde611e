package app.calculation

/** Deleting the card's calculation: idle, asking, running, done, or [Failed]. */
sealed interface UiState

data object DeleteIdle : UiState

data object ConfirmDelete : UiState

data object Deleting : UiState

data object Deleted : UiState
