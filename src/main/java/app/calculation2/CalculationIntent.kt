package app.calculation2

/** A move the wizard is asked to make; it waits for a running save before it goes. */
sealed interface CalculationIntent

/** Where the wizard goes when the user leaves it. */
sealed interface LeaveTarget : CalculationIntent, LayoutMarker

/** Back to the calculations list. */
data object ToCalculations : LeaveTarget

/** A new position of the same order, once the current one is saved. */
data object NewPosition : CalculationIntent
