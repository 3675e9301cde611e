package sketch

/** A dimension value rendered as a label plate on the canvas. */
data class DimPlate(
    val centerX: Double, val centerY: Double,
    val widthDp: Double, val heightDp: Double,
    val text: String, val fontSp: Double,
    val ref: DimRef?,
    val segment: DimLine?,
)
