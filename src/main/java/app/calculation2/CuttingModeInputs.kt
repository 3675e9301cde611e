package app.calculation2

/**
 * A null mode or percent means nothing is chosen yet. The callbacks only ever receive non-null
 * values.
 */
data class CuttingModeInputs(
    val mode: String?,
    val percent: Int?,
    val onMode: (String) -> Unit,
    val onPercent: (Int) -> Unit,
)
