package sketch

import app.geometry.GridPlacement

/** Геометрия эскиза. */
data class SketchGeometry(
    val input: Product,
    val metrics: ProductDimensions,
    val capMm: Double,
    val layout: GridPlacement,
    val cap: ShapeCapGeometry?,
    val leaves: ArrayList<ModifierLight>,
    val imposts: List<FillingGeomInput>,
    val frame: ProfileFrame?,
    val voidFrames: List<ProfileFrame>,
    val dimensions: SketchDimensionsGeometry,
    val connector: ConnectorMark?
) {
    /**
     * An empty companion lets extension members be declared on SketchGeometry.Companion.
     */
    companion object
}
