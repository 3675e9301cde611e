/*
 * Bundles one sketch's input with its computed layout, profiles and dimensions; the cap, the frame
 * and the connector are nullable.
 */
package sketch

import app.geometry.LayoutGeometryResult

/** Геометрия эскиза. */
data class SketchGeometry(
    val input: SketchInput,
    val metrics: SketchMetrics,
    val capMm: Double,
    val layout: LayoutGeometryResult,
    val cap: ShapeCapGeometry?,
    val leaves: List<SketchLeaf>,
    val imposts: List<ImpostProfile>,
    val frame: ProfileFrame?,
    val voidFrames: List<ProfileFrame>,
    val dimensions: SketchDimensionsGeometry,
    val connector: ConnectorMark?
) {
    /**
     * The companion is empty so that extension members can attach to SketchGeometry.
     */
    companion object
}
