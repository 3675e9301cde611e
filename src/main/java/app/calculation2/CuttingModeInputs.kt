package app.calculation2

/**
 * A null mode or percent means nothing is chosen yet; the callbacks receive null to go back to the
 * company's setting.
 */
data class CuttingModeInputs(
    val mode: String?,
    val percent: Int?,
    val onMode: (String?) -> Unit,
    val onPercent: (Int?) -> Unit,
)
