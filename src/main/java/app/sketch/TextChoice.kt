package app.sketch

/**
 * Data class, so equality compares label, selected and the edit state.
 */
internal data class TextChoice(
    val label: String,
    val selected: Boolean,
    val edit: CalculationViewState,
)
