/*
 * Draws diagram elements onto a Compose DrawScope, converting millimetres into canvas pixels.
 * Positions go through mapper.mapX and mapY, and lengths such as widths, radii, dashes and font
 * sizes go through mapper.scale. drawShape dispatches on the element type. Rounded rectangles,
 * figures and clip regions first become a Compose Path through buildPath, and outlines become a
 * Stroke through toStrokeStyle. Fills are drawn before outlines so outlines sit on top, and
 * Clipped recurses into drawShape, so nested clips intersect.
 */
package app.diagram

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * Renders a scene IR into an existing Compose [DrawScope].
 *
 * Text labels are measured with [measurer] and drawn with [drawText].
 *
 * Coordinates in the IR are **millimetres**. They are converted to canvas
 * pixels by [mapper].
 */
internal class ShapeRenderer(
    val scope: DrawScope,
    private val mapper: ActionHandlerTag,
    private val measurer: TextMeasurer,

    /** Base label size in px; when > 0 label sizes are clamped around it. */
    private val minFontPx: Float,
    /** Upper label size in px for the first role. */
    private val primaryMaxFontPx: Float,
    /** Upper label size in px for the other roles. */
    private val secondaryMaxFontPx: Float,
) {
    /**
     * Length conversion only, with no offset, unlike mapX and mapY; for example 2.5 mm at scale 4
     * gives 10 px.
     */
    private fun px(mm: Double): Float = (mm * mapper.scale).toFloat()

    /** Convert a [SketchStroke]'s dash pattern (mm) into a Compose [PathEffect]. */
    private fun dashPathEffect(s: SketchStroke): PathEffect? =
        s.dashMm?.let { (on, off) -> PathEffect.dashPathEffect(floatArrayOf(px(on), px(off))) }

    // ── shape dispatcher ──────────────────────────────────────────────────────

    fun drawShape(shape: Element) {
        when (shape) {
            is Rect -> {
                val x0 = shape.x0
                val y0 = shape.y0
                val x1 = shape.x1
                val y1 = shape.y1
                val w = x1 - x0
                val h = y1 - y0
                // Returns from drawShape itself, so an empty or inverted rectangle draws nothing;
                // inside a Clipped group only that child is skipped, since each child is a
                // separate call.
                if (w <= 0.0 || h <= 0.0) return
                if (shape.cornerMm > 0.0) {
                    // Rounded rect — emit explicit rounded-path with the
                    // requested corner radius. Cap at half-side so corners can
                    // never overlap.
                    val r = minOf(shape.cornerMm, minOf(w, h) / 2)
                    // Example: a 10 × 4 mm rectangle with cornerMm 5 gets r = 2 and k ≈ 1.105, so
                    // each corner's control points sit k from the curve's ends along the two
                    // edges.
                    val k = 0.5523 * r  // quarter-circle Bézier kappa
                    // Starts just past the top-left corner, runs along the y0 edge toward x1, then
                    // alternates corner curves and edges back to the start before closing.
                    val cmds = listOf(
                        Move(InternalInfo(x0 + r, y0)),
                        LineSegment(InternalInfo(x1 - r, y0)),
                        CubicCurve(InternalInfo(x1 - r + k, y0), InternalInfo(x1, y0 + r - k), InternalInfo(x1, y0 + r)),
                        LineSegment(InternalInfo(x1, y1 - r)),
                        CubicCurve(InternalInfo(x1, y1 - r + k), InternalInfo(x1 - r + k, y1), InternalInfo(x1 - r, y1)),
                        LineSegment(InternalInfo(x0 + r, y1)),
                        CubicCurve(InternalInfo(x0 + r - k, y1), InternalInfo(x0, y1 - r + k), InternalInfo(x0, y1 - r)),
                        LineSegment(InternalInfo(x0, y0 + r)),
                        CubicCurve(InternalInfo(x0, y0 + r - k), InternalInfo(x0 + r - k, y0), InternalInfo(x0 + r, y0)),
                        ChitParams,
                    )
                    val path = buildPath(cmds)
                    // The fill is drawn at full opacity; only the outline call applies the
                    // stroke's alpha.
                    shape.fill?.let { scope.drawPath(path = path, color = ColorUtils.parseHexColor(it)) }
                    shape.stroke?.let { s ->
                        scope.drawPath(path = path, color = ColorUtils.parseHexColor(s.color), alpha = s.alpha, style = toStrokeStyle(s))
                    }
                } else {
                    // With sharp corners no path is needed: drawRect takes the mapped top-left
                    // corner and a size scaled from millimetres.
                    val topLeft = Offset(mapper.mapX(x0), mapper.mapY(y0))
                    val size = Size((w * mapper.scale).toFloat(), (h * mapper.scale).toFloat())
                    shape.fill?.let { scope.drawRect(color = ColorUtils.parseHexColor(it), topLeft = topLeft, size = size) }
                    shape.stroke?.let { s ->
                        scope.drawRect(color = ColorUtils.parseHexColor(s.color), topLeft = topLeft, size = size, alpha = s.alpha, style = toStrokeStyle(s))
                    }
                }
            }

            is Figure -> {
                val path = buildPath(shape.steps)
                // The fill type must be set before drawing; with even-odd, regions enclosed an
                // even number of times, such as holes from inner subpaths, stay unfilled.
                if (shape.evenOdd) path.fillType = PathFillType.EvenOdd
                shape.fill?.let { fillColor -> scope.drawPath(path = path, color = ColorUtils.parseHexColor(fillColor)) }
                shape.stroke?.let { s ->
                    scope.drawPath(path = path, color = ColorUtils.parseHexColor(s.color), alpha = s.alpha, style = toStrokeStyle(s))
                }
            }

            is Segment -> {
                val s = shape.stroke
                val color = ColorUtils.parseHexColor(s.color)
                val start = Offset(mapper.mapX(shape.from.x), mapper.mapY(shape.from.y))
                val end = Offset(mapper.mapX(shape.to.x), mapper.mapY(shape.to.y))
                val wPx = (s.widthMm * mapper.scale).toFloat()
                // Width never drops below 1 dp, so a 0.1 mm hairline at scale 4 (0.4 px) is still
                // drawn 1 dp wide.
                val minPx = with(scope) { 1.dp.toPx() }
                scope.drawLine(
                    color = color,
                    start = start,
                    end = end,
                    strokeWidth = maxOf(minPx, wPx),
                    cap = if (s.roundCap) StrokeCap.Round else StrokeCap.Butt,
                    pathEffect = dashPathEffect(s),
                    alpha = s.alpha,
                )
            }

            is Dot -> {
                val center = Offset(mapper.mapX(shape.cx), mapper.mapY(shape.cy))
                // The radius is a length, so it goes through px rather than mapX or mapY.
                val pr = px(shape.r)
                shape.fill?.let { scope.drawCircle(color = ColorUtils.parseHexColor(it), radius = pr, center = center) }
                shape.stroke?.let { s ->
                    scope.drawCircle(color = ColorUtils.parseHexColor(s.color), radius = pr, center = center, style = toStrokeStyle(s))
                }
            }

            is Label -> {
                // Starts from the element's own size; for example fontMm 2 at scale 3 gives 6 px.
                var sizePx = (shape.fontMm * mapper.scale).toFloat()
                // Clamping applies only when minFontPx is positive; otherwise the scaled size is
                // kept as is.
                if (!(minFontPx <= 0f)) {
                    // Per-role lower-bound factor and per-role upper bound.
                    val factor = when (shape.role.ordinal) {
                        // The lower bound is minFontPx times a factor chosen by role ordinal: 1
                        // for 0, 0.85 for 1 and 0.9 for 2. Any other ordinal throws.
                        0 -> 1f
                        1 -> 0.85f
                        2 -> 0.9f
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val maxPx = when (shape.role.ordinal) {
                        0 -> primaryMaxFontPx
                        1, 2 -> secondaryMaxFontPx
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // minOf keeps the lower bound at or below maxPx, because coerceIn throws when
                    // its minimum exceeds its maximum. Example: minFontPx 12, ordinal 1 and
                    // secondary max 14 turn 6 px into 10.2 px and 20 px into 14 px.
                    sizePx = sizePx.coerceIn(minOf(minFontPx * factor, maxPx), maxPx)
                }
                // The colour depends only on the role ordinal: 0 gets one colour, while 1 and 2
                // share another.
                val col = when (shape.role.ordinal) {
                    0 -> "#C2410C"
                    1, 2 -> "#5B6470"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The computed pixel size is turned into sp with the scope's density and font
                // scale.
                val ts = TextStyle(
                    color = ColorUtils.parseHexColor(col),
                    fontSize = with(scope) { sizePx.toSp() },
                    fontFamily = FontFamily.Monospace,
                )
                shape.text.let { content ->
                    val layoutResult = measurer.measure(content, ts)
                    val cx = mapper.mapX(shape.x)
                    val cy = mapper.mapY(shape.y)
                    // Centre the measured text block on the anchor point.
                    val topLeft = Offset(
                        cx - layoutResult.size.width / 2f,
                        cy - layoutResult.size.height / 2f,
                    )
                    val drawLabel: DrawScope.() -> Unit = { drawText(layoutResult, topLeft = topLeft) }
                    // The rotation pivots on the anchor, which is also the block's centre, so a
                    // vertical label stays centred there and is turned 90° counterclockwise.
                    if (shape.vertical) {
                        scope.rotate(-90f, pivot = Offset(cx, cy)) {
                            drawLabel()
                        }
                    } else {
                        scope.drawLabel()
                    }
                }
            }

            is Clipped -> {
                val path = buildPath(shape.clip)
                // Children go through this same method inside the clip, and the clip ends when the
                // block returns, so later elements are drawn unclipped.
                scope.clipPath(path) {
                    shape.shapes.forEach { drawShape(it) }
                }
            }
        }
    }

    // ── path builder ──────────────────────────────────────────────────────────

    private fun buildPath(cmds: List<PathCommand>): Path {
        // Every point passes through mapX and mapY, so the returned path is already in canvas
        // pixels.
        val p = Path()
        for (cmd in cmds) {
            when (cmd) {
                is Move -> p.moveTo(
                    mapper.mapX(cmd.to.x),
                    mapper.mapY(cmd.to.y),
                )

                is LineSegment -> p.lineTo(
                    mapper.mapX(cmd.end.x),
                    mapper.mapY(cmd.end.y),
                )

                is CubicCurve -> {
                    p.cubicTo(
                        mapper.mapX(cmd.control1.x), mapper.mapY(cmd.control1.y),
                        mapper.mapX(cmd.control2.x), mapper.mapY(cmd.control2.y),
                        mapper.mapX(cmd.end.x), mapper.mapY(cmd.end.y),
                    )
                }

                is Arc -> {
                    // Bounding box of the ellipse: cx±rx, cy±ry
                    val left = mapper.mapX(cmd.cx - cmd.rx)
                    val top = mapper.mapY(cmd.cy - cmd.ry)
                    val right = mapper.mapX(cmd.cx + cmd.rx)
                    val bottom = mapper.mapY(cmd.cy + cmd.ry)
                    // Both branches cover the same half of the ellipse, between its 180° and 0°
                    // points, in opposite directions. Passing false joins the arc to the current
                    // point with a straight line.
                    p.arcTo(androidx.compose.ui.geometry.Rect(left, top, right, bottom),
                        if (cmd.clockwise) 180.0f else 0f,
                        if (cmd.clockwise) 180.0f else -180.0f, false)
                }

                // Closes the current subpath back to its starting point.
                ChitParams -> p.close()
            }
        }
        return p
    }

    // ── stroke style ──────────────────────────────────────────────────────────

    private fun toStrokeStyle(s: SketchStroke): Stroke {
        // Stroke width is never thinner than 1 dp.
        val screenW = maxOf(with(scope) { 1.dp.toPx() }, (s.widthMm * mapper.scale).toFloat())
        // The cap and dash match the Segment branch, so outlines and lines look alike; for example
        // dashMm (2, 1) at scale 5 gives 10 px on and 5 px off.
        return Stroke(
            width = screenW,
            cap = if (s.roundCap) StrokeCap.Round else StrokeCap.Butt,
            pathEffect = dashPathEffect(s),
        )
    }
}
