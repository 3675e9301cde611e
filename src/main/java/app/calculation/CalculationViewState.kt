package app.calculation

/** Removing the quotations that lock a position: idle, running, done, or [Failed]. */
sealed interface CalculationViewState

data object UnlockIdle : CalculationViewState

data object Unlocking : CalculationViewState

data object Unlocked : CalculationViewState
