package sketch

/**
 * What a dimension measures: a run on one axis ([overall] = false) or the whole width/height
 * ([overall] = true), with its [loMm]–[hiMm] range and an optional field key.
 */
data class DimRef(
    val horizontal: Boolean, val overall: Boolean,
    val loMm: Double, val hiMm: Double,
    val fieldKey: List<*>?,
)
