package app.pelvabex.ui

import api.result.Failure
import app.lanvitix.LanviTixCard

/** What the system card shows: [DetailLoading], the [ContentState] or the [ErrorState]. */
sealed interface DetailState

/** The detail under the name the loader uses. */
typealias UiState = DetailState

/** The system is loading. */
data object DetailLoading : DetailState

/** The loaded card, with a [warning] when some names could not be loaded. */
data class ContentState(val card: LanviTixCard, val warning: String?) : DetailState

/** The system failed to load. */
data class ErrorState(val failure: Failure) : DetailState
