package app.pelvabex.ui

/** The stick-length settings list: [Loading], [ReadyState] or [FailedState]. */
sealed interface ListState

/** The list state under the name [ReadyState] is declared with. */
typealias ItemsUiState = ListState

/** The stick-length card of one system: [Loading], [StickLengthReady] or [Empty]. */
sealed interface StickLengthUiState

/** The card state under the name [StickLengthCardState] uses. */
typealias LoadState = StickLengthUiState

/** A notice shown above the list ([TextState]). */
sealed interface NoticeUiState

/** Nothing loaded yet. */
data object Loading : ListState, StickLengthUiState

/** The system has no stick-length settings to show (none, or no access). */
data object Empty : StickLengthUiState
