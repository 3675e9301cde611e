package app.calculation

/** State of the position note editor. */
sealed interface ScreenState

/** The position is loading. */
data object Loading : ScreenState

/** The user's role may not change the note, so nothing loads. */
data object MissingCalculation : ScreenState
