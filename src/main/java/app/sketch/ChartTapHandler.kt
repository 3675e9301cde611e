/*
 * Function object that handles two pointer gestures on the sketch for the product configurator
 * view model, chosen by mode. Mode 0 is a tap: it opens the dimension under the pointer for
 * editing, or otherwise selects the cell under the pointer and opens its opening window, saving
 * the previous selection first. Mode 1 starts an impost drag by storing a grab for the nearest
 * impost within the hit tolerance, which the cursor handler's mode 1 then updates. Both modes read
 * the pointer from a SketchPointer in the first argument and take the hit radius as a Double in
 * the second.
 */
package app.sketch

import app.geometry.Axis
import app.geometry.Cell
import app.geometry.HitTolerance
import app.geometry.Impost
import app.layout.PathParser
import kotlin.math.abs

class ChartTapHandler(
    val viewModel: ProductConfiguratorViewModel,
    val mode: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                p1 as SketchPointer
                val hitRadius = p2 as Double
                val eventPoint = p1.pointX
                val eventDoublePoint = p1.pointY
                val vWidth = p1.viewWidth
                val vHeight = p1.viewHeight
                val state = viewModel.state
                // A view without positive size is ignored, since pointer positions cannot be
                // normalized against it.
                if (!(vWidth <= 0.0) && !(vHeight <= 0.0)) {
                    val current = state.value
                    val tapped = ProductConfiguratorViewModel.findDimensionAt(
                        current, eventPoint, eventDoublePoint, vWidth, vHeight, hitRadius,
                    )
                    // The tap is acted on only when no dimension edit is open or when the view
                    // model reports that one is being edited; otherwise it is dropped.
                    if (current.dimensionEdit == null || viewModel.isEditingDimension()) {
                        val uiState = state.value
                        val geometry = uiState.geometry
                        if (geometry != null) {
                            // The tapped dimension is looked up again in the state read here.
                            val dimension = if (tapped != null) {
                                ProductConfiguratorViewModel.findDimensionAt(
                                    uiState, eventPoint, eventDoublePoint, vWidth, vHeight, hitRadius,
                                )
                            } else null
                            if (dimension != null) {
                                // Seeds the input with the current value. Opening the edit closes
                                // any cell window.
                                viewModel.openDimension(dimension)
                            } else {
                                val point = uiState.toSketchPoint(eventPoint, eventDoublePoint, vWidth, vHeight)
                                if (point != null) {
                                    // Picks the first non-void cell whose rectangle contains the
                                    // point, edges included, so a tap exactly on a shared edge
                                    // goes to whichever cell comes first in geometry.cells.
                                    val cell = geometry.cells.firstOrNull {
                                        !it.isVoid &&
                                            point.normX >= it.rect.normX &&
                                            point.normX <= it.rect.normX + it.rect.normWidth &&
                                            point.normY >= it.rect.normY &&
                                            point.normY <= it.rect.normY + it.rect.normHeight
                                    }
                                    val cellHit = if (cell != null) Cell(cell) else null
                                    val path = cellHit?.cell?.path
                                    val selectedPath = if (path != null) PathParser.parsePath(path) else null
                                    // The selection and window in place before this tap are saved
                                    // in lastSelection before the state is overwritten.
                                    viewModel.lastSelection = Selection(uiState.selected, uiState.cellWindow)
                                    // A tap on no cell clears the selection and closes the cell
                                    // window, while a hit selects the parsed path and opens the
                                    // OPENING window; either way, any rejection and dimension edit
                                    // are cleared.
                                    state.value = uiState.copy(
                                        selected = selectedPath,
                                        rejection = null,
                                        dimensionEdit = null,
                                        cellWindow = if (selectedPath == null) null else FocusField.OPENING,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                p1 as SketchPointer
                val vWidth = p1.viewWidth
                val vHeight = p1.viewHeight
                val eventPoint = p1.pointX
                val eventDoublePoint = p1.pointY
                val hitRadius = p2 as Double
                val state = viewModel.state
                val uiState = state.value
                // Impost grabbing is skipped while a dimension edit is open, and also when there
                // is no geometry or the view has no positive size.
                if (uiState.dimensionEdit == null) {
                    val geometry = uiState.geometry
                    if (geometry != null && !(vWidth <= 0.0) && !(vHeight <= 0.0)) {
                        val point = uiState.toSketchPoint(eventPoint, eventDoublePoint, vWidth, vHeight)
                        if (point != null) {
                            val ecX = point.normX
                            val ecY = point.normY

                            // Half the hit radius, in normalized units per axis
                            val hitRect = uiState.getHitRect(vWidth, vHeight)
                            val p = if (hitRect != null && !(hitRect.viewWidth <= 0.0) && !(hitRect.viewHeight <= 0.0)) {
                                val hiInY = hitRadius / 2.0
                                // For example, hit radius 24 on a hit rect of 400 by 200 gives 12,
                                // so toleranceX is 0.03 and toleranceY is 0.06.
                                HitTolerance(hiInY / hitRect.viewWidth, hiInY / hitRect.viewHeight)
                            } else {
                                null
                            }
                            if (p != null) {
                                val toleranceY = p.toleranceY
                                val toleranceX = p.toleranceX

                                // Nearest impost within tolerance of the pointer
                                var nearest: Impost? = null
                                for (impost in geometry.imposts) {
                                    val isCols = impost.axis == Axis.COLS
                                    val across = if (isCols) ecX else ecY
                                    val along = if (isCols) ecY else ecX
                                    val fTol = if (isCols) toleranceX else toleranceY
                                    val pTol = if (isCols) toleranceY else toleranceX
                                    // For a column impost, the pointer X is checked against its
                                    // position and the pointer Y against its span, and the reverse
                                    // for row imposts; the span is widened by the other axis'
                                    // tolerance. With the tolerances above, a column impost at 0.5
                                    // spanning 0.2 to 0.8 is a candidate for (0.52, 0.3), at
                                    // distance 0.02 within 0.03, but not for (0.52, 0.1), since
                                    // 0.1 lies below 0.14.
                                    val candidate = if (along < impost.spanFrom - pTol || along > impost.spanTo + pTol) {
                                        null
                                    } else {
                                        val dist = abs(across - impost.position)
                                        if (dist > fTol) null else Impost(impost, dist)
                                    }
                                    // Strict less-than keeps the earlier impost in the list when
                                    // two are equally close.
                                    if (candidate != null && (nearest == null || candidate.distance < nearest.distance)) {
                                        nearest = candidate
                                    }
                                }

                                if (nearest != null) {
                                    val impost = nearest.band
                                    val axis = impost.axis
                                    // The grab starts at the raw pointer position with no
                                    // snapping, split into across and along the impost's axis the
                                    // same way the drag handler splits it.
                                    state.value = uiState.copy(
                                        grab = ImpostGrab(
                                            impost,
                                            if (axis == Axis.COLS) ecX else ecY,
                                            if (axis == Axis.COLS) ecY else ecX,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
