package app.calculation

/** State of the calculation card: loading, the loaded [CalculationContent], or [ErrorContent]. */
sealed interface ContentState2

/** The card's calculation is loading. */
data object CalculationLoading : ContentState2
