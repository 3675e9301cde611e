/*
 * Function object that routes one untyped callback into the product configurator view model,
 * chosen by mode number. Mode 0 stores a Rect as the start state. Mode 1 turns a pointer move into
 * a new position for the impost currently grabbed. Any other mode stores the bounding box of the
 * given layout coordinates within the root as the undo state. Each branch casts its argument to
 * the type it expects, so the caller must pair each mode with the matching argument type.
 */
package app.sketch

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.geometry.Axis
import kotlin.math.abs

class ChartCursorHandler(
    val viewModel: ProductConfiguratorViewModel,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as Rect
                viewModel.startState = p1
            }
            1 -> {
                p1 as SketchPointer
                val vWidth = p1.viewWidth
                val vHeight = p1.viewHeight
                val eventPoint = p1.pointX
                val eventDoublePoint = p1.pointY
                val state = viewModel.state
                val uiState = state.value
                val grab = uiState.grab
                if (grab != null) {
                    val band = grab.band
                    val axis = band.axis
                    // Nothing changes when there is no grab or when the view has no positive size,
                    // since the pointer cannot then be mapped into the sketch.
                    if (!(vWidth <= 0.0) && !(vHeight <= 0.0)) {
                        val point = uiState.toSketchPoint(eventPoint, eventDoublePoint, vWidth, vHeight)
                        if (point != null) {
                            val ecY = point.normY
                            val ecX = point.normX
                            val isCols = axis == Axis.COLS
                            // position runs across the impost's axis (X for column imposts, Y for
                            // row imposts) in normalized sketch units, and totalSize is the
                            // matching product dimension in mm.
                            var position = if (isCols) ecX else ecY
                            val totalSize = (if (isCols) uiState.widthMm else uiState.heightMm).toDouble()
                            if (!(totalSize <= 0.0)) {
                                val bounds = band.nodeRect
                                val region = if (isCols) bounds.normX else bounds.normY
                                val length = if (isCols) bounds.normWidth else bounds.normHeight
                                val polePos = length / 2 + region
                                val scale = uiState.computeCellLayout(uiState.resolveSketch())?.product?.scale ?: 0.0
                                // gridLength is the snap distance in mm: 6 divided by the product
                                // scale, or 20 when no layout or scale is available. For example,
                                // width 1000 mm and scale 0.5 give 12 mm, so with the centre at
                                // 0.5 a position of 0.51 (10 mm off) snaps to 0.5, while 0.537 (37
                                // mm off) rounds to 540 mm, which is 0.54.
                                val gridLength = if (scale > 0.0) 6.0 / scale else 20.0
                                // Snap to the band's centre line when close, otherwise to a 10 px grid.
                                position = if (abs(position - polePos) * totalSize <= gridLength) {
                                    polePos
                                } else {
                                    Math.rint(position * totalSize / 10.0) * 10.0 / totalSize
                                }
                            }
                            // The coordinate along the impost is stored unchanged beside the
                            // snapped position; the grab keeps the same band, so the drag only
                            // changes where that band will be placed.
                            val finalYValue = if (isCols) ecY else ecX
                            state.value = uiState.copy(
                                grab = ImpostGrab(band, position, finalYValue),
                            )
                        }
                    }
                }
            }
            else -> {
                p1 as LayoutCoordinates
                viewModel.undoState = p1.findRootCoordinates().localBoundingBoxOf(p1, true)
            }
        }
    }
}
