/*
 * Draws a sketch into a Compose DrawScope in layers: an optional dot grid, then the drawing's
 * shapes through ShapeRenderer, then highlight rectangles from the hit-test callback, then overlay
 * shapes placed in dp. The drawing's frame is mapped to pixels either onto the marker's box, when
 * a marker is given and usable, or by fitting and centering it in the canvas. If neither mapping
 * can be built, only the grid is drawn.
 */
package app.diagram

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.SketchMarks
import app.ui3.WelnoMexWindowSize
import sketch.ProductPlacement
import kotlin.math.min

// —— small helpers ——

private fun DrawScope.toPx(value: Dp): Float = value.toPx()

/**
 * Both wrappers use the scope's own density, so conversions below can go through a named scope
 * such as k.
 */
private fun DrawScope.toPx(value: TextUnit): Float = value.toPx()

/**
 * Implements the function type (DrawScope) -> Unit, so an instance can be passed directly as a
 * drawing lambda; all inputs are fixed at construction.
 */
internal class SketchCanvas(
    private val showGrid: Boolean,
    private val gridColor: Color,
    private val drawing: SketchDrawing,
    private val marker: ProductPlacement?,
    private val textMeasurer: TextMeasurer,
    private val strokeDp: Float,
    private val paper: WelnoMexWindowSize,
    private val hitTest: ((Float, Float) -> SketchMarks?)?,
    private val shapes: List<DiagramShape>,
    private val accentColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (showGrid) {
            // Dots start one step in from the top-left and stop before the far edges; at 2 px per
            // dp the step is 16 px, so a 100 px wide canvas gets dots at 16, 32, 48, 64, 80 and
            // 96.
            val s = scope.toPx(8f.dp)
            val dot = scope.toPx(1f.dp)
            // A zero step would keep the loops from ever advancing, so the grid is skipped then.
            if (s > 0f) {
                var yy = s
                while (yy < scope.size.height) {
                    var xx = s
                    while (xx < scope.size.width) {
                        scope.drawRect(gridColor, topLeft = Offset(xx, yy), size = Size(dot, dot))
                        xx += s
                    }
                    yy += s
                }
            }
        }
        // Marker mapping scales the frame's width to the marker's width; e.g. a 100 px marker over
        // a 50 wide frame gives scale 2 and an x offset of marker left minus twice frame.left. An
        // empty frame or marker falls through to the fitted mapping.
        val f = drawing.let { d ->
            if (marker != null) {
                val cx = scope.toPx(marker.leftDp.dp); val topY = scope.toPx(marker.topDp.dp)
                val diam = scope.toPx(marker.widthDp.dp)
                if (d.frame.width > 0.0 && d.frame.height > 0.0 && diam > 0f) {
                    val s = diam / d.frame.width
                    ActionHandlerTag(s, cx - d.frame.left * s, topY - d.frame.top * s)
                } else null
            } else null
        } ?: drawing.let { d ->
            val w = scope.size.width.toDouble(); val h = scope.size.height.toDouble()
            // Any empty frame or canvas dimension yields null, and then nothing but the grid is
            // drawn.
            if (d.frame.width <= 0.0 || d.frame.height <= 0.0 || w <= 0.0 || h <= 0.0) null
            else {
                // Uniform scale that fits the whole frame, with leftover space split evenly; e.g.
                // a 400x300 px canvas and a 200x100 frame at origin give scale min(2, 3) = 2, x
                // offset 0 and y offset (300 - 200) / 2 = 50.
                val s = min(w / d.frame.width, h / d.frame.height)
                ActionHandlerTag(
                    s,
                    (w - d.frame.width * s) / 2.0 - d.frame.left * s,
                    (h - d.frame.height * s) / 2.0 - d.frame.top * s,
                )
            }
        }
        if (f != null) {
            // Stroke width, title size and bottom padding are converted as sp values to pixels
            // before going to the renderer.
            val r = ShapeRenderer(
                scope, f, textMeasurer,
                scope.toPx(strokeDp.sp),
                scope.toPx(paper.titleSize.sp),
                scope.toPx(paper.bottomPadding.sp),
            )
            // Sketch shapes go down first, so highlights and overlays paint over them.
            drawing.shapes.forEach { r.drawShape(it) }

            // The callback gets the canvas size in pixels, and its rectangles are drawn as given,
            // with no dp conversion or frame mapping; it only runs when a mapping exists.
            hitTest?.invoke(scope.size.width, scope.size.height)?.let { hit ->
                hit.grab?.let { rect ->
                    val pos = Offset(rect.left, rect.top)
                    val sz = Size(rect.width, rect.height)
                    // Grab gets a stronger 45% fill and a 1 dp outline, half the selection's
                    // width.
                    scope.drawRect(accentColor.copy(alpha = 0.45f), topLeft = pos, size = sz)
                    scope.drawRect(
                        accentColor,
                        topLeft = pos,
                        size = sz,
                        style = Stroke(width = scope.toPx(2f.dp) / 2f),
                    )
                }
                hit.selection?.let { rect ->
                    val pos = Offset(rect.left, rect.top)
                    val sz = Size(rect.width, rect.height)
                    // Selection gets a faint 10% fill with a full 2 dp outline.
                    scope.drawRect(accentColor.copy(alpha = 0.10f), topLeft = pos, size = sz)
                    scope.drawRect(
                        accentColor,
                        topLeft = pos,
                        size = sz,
                        style = Stroke(width = scope.toPx(2f.dp)),
                    )
                }
            }

            // Overlay items, positioned in dp on top of the sketch.
            val k = r.scope
            // Overlays ignore the frame mapping: each coordinate, size and width is a dp value
            // converted straight to canvas pixels.
            shapes.forEach { item ->
                when (item) {
                    is Line -> k.drawLine(
                        color = item.colorHex.toComposeColor(),
                        start = Offset(k.toPx(item.x0Dp.dp), k.toPx(item.y0Dp.dp)),
                        end = Offset(k.toPx(item.x1Dp.dp), k.toPx(item.y1Dp.dp)),
                        strokeWidth = k.toPx(item.widthDp.dp),
                        cap = if (item.roundCap) StrokeCap.Round else StrokeCap.Butt,
                        pathEffect = item.dashDp?.let { (dOn, dOff) ->
                            PathEffect.dashPathEffect(floatArrayOf(k.toPx(dOn.dp), k.toPx(dOff.dp)))
                        },
                        alpha = item.alpha,
                    )
                    is Plate -> {
                        val w = k.toPx(item.widthDp.dp); val h = k.toPx(item.heightDp.dp)
                        val cx = k.toPx(item.centerXDp.dp); val cy = k.toPx(item.centerYDp.dp)
                        k.drawRect(
                            item.fillHex.toComposeColor(),
                            topLeft = Offset(cx - w / 2f, cy - h / 2f),
                            size = Size(w, h),
                            alpha = item.fillAlpha,
                        )
                        // Text alpha is folded into the color, and the measured layout size
                        // centers the text on the plate's center point.
                        val layout = textMeasurer.measure(
                            item.text,
                            TextStyle(
                                color = item.textHex.toComposeColor().copy(alpha = item.textAlpha),
                                fontSize = item.fontSp.sp,
                                fontFamily = FontFamily.Monospace,
                            ),
                        )
                        k.drawText(
                            layout,
                            topLeft = Offset(cx - layout.size.width / 2f, cy - layout.size.height / 2f),
                        )
                    }
                    is Area -> {
                        // Unlike Plate, an Area is positioned by its top-left corner.
                        val wp = k.toPx(item.leftDp.dp); val hp = k.toPx(item.topDp.dp)
                        val ww = k.toPx(item.widthDp.dp); val hh = k.toPx(item.heightDp.dp)
                        val topLeft = Offset(wp, hp)
                        val sz = Size(ww, hh)
                        // Fill needs a fill color; the outline needs a stroke color and a positive
                        // stroke width, so an Area with neither draws nothing.
                        item.fillHex?.let { fh ->
                            k.drawRect(fh.toComposeColor(), topLeft = topLeft, size = sz, alpha = item.fillAlpha)
                        }
                        item.strokeHex?.takeIf { item.strokeDp > 0f }?.let { sh ->
                            k.drawRect(
                                sh.toComposeColor(),
                                topLeft = topLeft,
                                size = sz,
                                style = Stroke(width = k.toPx(item.strokeDp.dp)),
                            )
                        }
                    }
                }
            }
        }
    }
}
