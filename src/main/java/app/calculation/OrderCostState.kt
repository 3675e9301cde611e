package app.calculation

/** State of the order cost screen: loading, [ContentState] or [ErrorState]. */
sealed interface OrderCostState

/** The breakdown is loading. */
data object IdleState : OrderCostState
