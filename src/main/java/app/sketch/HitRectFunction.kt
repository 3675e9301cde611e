/*
 * Computes the two overlay marks drawn over the sketch for a given state and view size: a
 * highlight for the selected cell and a line for the impost being dragged. Each mark is built in
 * normalized sketch coordinates, placed in view space by BoardComposables.moveByStep against the
 * state's hit rect, and then converted by toScreenRect using the density. A mark is null when the
 * view has no positive size, there is no hit rect, or there is no selection or grab.
 */
package app.sketch

import androidx.compose.ui.unit.Density
import app.geometry.Axis
import app.geometry.NormRect
import app.geometry.ViewBox
import app.ui3.SketchMarks

class HitRectFunction(
    val density: Density,
    val uiState: SketchEditorUiState,
    val viewWidth: Double,
    val viewHeight: Double,
    val lineWidth: Double,
) : (Float, Float) -> SketchMarks {
    override fun invoke(x: Float, y: Float): SketchMarks {
        val state = uiState
        val layoutSize = state.heightMm
        val containerWidth = state.widthMm
        val cellPath = if (!(viewWidth <= 0.0) && !(viewHeight <= 0.0)) {
            state.getHitRect(viewWidth, viewHeight)?.let { cursor ->
                state.selected?.join()?.let { path ->
                    state.geometry?.cells?.firstOrNull { it.path == path }?.let { cell ->
                        val pathSash = state.sketch?.leaves?.firstOrNull { it.cell.path == path }?.sashFrame?.let { outer ->
                            if (containerWidth > 0 && layoutSize > 0) {
                                val w = containerWidth.toDouble()
                                val h2 = layoutSize.toDouble()
                                NormRect(outer.outer.x0 / w, outer.outer.y0 / h2, outer.outer.width / w, outer.outer.height / h2)
                            } else null
                        }
                        BoardComposables.moveByStep(
                            origin = pathSash ?: cell.rect,
                            hitRect = cursor,
                        )
                    }
                }
            }
        } else null

        val pathMarker = cellPath?.let {
            toScreenRect(it, density)
        }

        val impostMarkers = if (!(viewWidth <= 0.0) && !(viewHeight <= 0.0)) {
            val cursor = state.getHitRect(viewWidth, viewHeight)
            if (cursor != null) {
                val mount = state.grab
                if (mount != null) {
                    val maxBand = mount.band
                    val tolerance = mount.pointer
                    // The grab's pointer value and the product size pass through BoardComposables
                    // helpers to give the line's position across the impost axis.
                    val maxNorm = BoardComposables.computeScaleFactor(
                        maxBand = maxBand,
                        currentX = containerWidth,
                        currentY = layoutSize,
                    )
                    val axis = maxBand.axis
                    val cursorParallel = BoardComposables.interpolateValue(
                        normRect = maxBand,
                        gridPosition = tolerance,
                        renderMode = maxNorm,
                    )
                    val maxCrossPos = maxBand.spanTo
                    val maxCrossStart = maxBand.spanFrom
                    val maxCrossLen = maxCrossPos - maxCrossStart
                    // A zero-thickness rectangle covering the impost's whole span; for a column
                    // impost at 0.5 spanning 0.2 to 0.8, it is NormRect(0.5, 0.2, 0.0, 0.6).
                    val lineNormRect = if (axis == Axis.COLS) {
                        NormRect(cursorParallel, maxCrossStart, 0.0, maxCrossLen)
                    } else {
                        NormRect(maxCrossStart, cursorParallel, maxCrossLen, 0.0)
                    }
                    val drawn = BoardComposables.moveByStep(
                        origin = lineNormRect,
                        hitRect = cursor,
                    )
                    // The line is centred on the impost and lineWidth thick across it.
                    if (axis == Axis.COLS) {
                        // With lineWidth 4, the box starts 2 units before the mapped line and is 4
                        // units across.
                        ViewBox(drawn.viewLeft - lineWidth / 2.0, drawn.viewTop, lineWidth, drawn.viewHeight)
                    } else {
                        ViewBox(drawn.viewLeft, drawn.viewTop - lineWidth / 2.0, drawn.viewWidth, lineWidth)
                    }
                } else null
            } else null
        } else null

        // Both marks are converted the same way, and either one may be null independently of the
        // other.
        return SketchMarks(pathMarker, impostMarkers?.let { toScreenRect(it, density) })
    }
}

