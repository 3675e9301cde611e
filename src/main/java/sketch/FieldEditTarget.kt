package sketch

/**
 * The cut-list field behind a [DimensionEditTarget]: its leaf paths, its index, the chain it belongs to,
 * its whole range and the donor range.
 */
data class FieldEditTarget(
    val leafPaths: List<String>,
    val index: Int,
    val chain: List<*>,
    val loMm: Double, val hiMm: Double,
    val donorLoMm: Double, val donorHiMm: Double,
)
