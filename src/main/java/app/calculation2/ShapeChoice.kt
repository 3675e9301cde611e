package app.calculation2

/**
 * Shape options for a layout and the handlers that apply the chosen shape or top height.
 */
data class ShapeChoice(
    val shape: String?,
    val shapeTopMm: Int?,
    val archAvailable: Boolean,
    val archMessage: String?,
    val onShape: (String?) -> Unit,
    val onShapeTop: (Int?) -> Unit,
) {
    /**
     * Empty companion, present so extensions can be declared on ShapeChoice.Companion.
     */
    companion object
}
