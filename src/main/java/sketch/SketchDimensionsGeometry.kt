package sketch

/**
 * archRise and interiorLabel may be null; the three lists are mutable ArrayLists.
 */
data class SketchDimensionsGeometry(
    val segments: ArrayList<DimensionSegment>,
    val archRise: DimensionSegment?,
    val cellLabels: ArrayList<SketchLabel>,
    val interiorLabel: InteriorLabel?,
    val margins: SketchMargins,
    val fieldRows: ArrayList<SketchFieldRow>
)
