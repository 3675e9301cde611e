package sketch

/**
 * archRise and interiorLabel may be null.
 */
data class SketchDimensionsGeometry(
    val segments: List<DimensionSegment>,
    val archRise: DimensionSegment?,
    val cellLabels: List<SketchLabel>,
    val interiorLabel: SketchLabel?,
    val margins: SketchMargins,
    val fieldRows: List<List<FieldChain>>
)
