package app.calculation

/** The card's copy action: idle, copying, the copy made (attached or not), or [Failed]. */
sealed interface CalculationState

data object Idle : CalculationState

data object Copying : CalculationState

/** The copy exists; [outcome] says whether it joined the order. */
data class Attached(val outcome: DetachedContent) : CalculationState

/** Where a fresh copy ended up: in the order ([Done]) or outside it ([DetachedCopy]). */
sealed interface DetachedContent
