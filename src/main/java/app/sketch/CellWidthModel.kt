package app.sketch

/**
 * mm is a whole number; either of decrease and increase may be null.
 */
internal data class CellWidthModel(
    val mm: Int,
    val decrease: CalculationViewState?,
    val increase: CalculationViewState?,
)
