/*
 * Builds the hardware and marker geometry for one sash symbol from a SymbolSpec and SketchMetrics.
 * Construction derives the opening flags, an inner rectangle inset from spec.box by a clamped gap,
 * an outer rectangle grown by sashW on every side, and relative tick positions. The add methods
 * append figures to the shared segments, triangles and shapes lists, which callers read
 * afterwards. addLatch falls back to addHandle unless the spec puts the sliding handle on the
 * stile, and addChit falls back to a rotated hinge unless the handle is chit_chit. computeTicks
 * and tickRange turn the relative tick positions into coordinates along one side.
 */
package sketch

import kotlin.math.max
import kotlin.math.min
import shapes.AppData

class FrameSketch(val sc: SketchMetrics, val spec: SymbolSpec) {

    var handle: Pair<Double, Double>? = null

    val isSliding = spec.opening == "SLIDING"

    /**
     * Gives -1 for a left hinge and +1 for a right one, but only when sliding; a null or other
     * hinge gives 0.
     */
    val slideSide = when {
        !isSliding -> 0
        spec.hinge == "left" -> -1
        spec.hinge == "right" -> +1
        else -> 0
    }
    /**
     * A null hinge counts as left here, unlike slideSide, which reads spec.hinge directly.
     */
    private val side = spec.hinge ?: "left"
    val hingeLeft = (spec.opening == "CASEMENT" || spec.opening == "TILT_AND_TURN") && side == "left"
    val hingeRight = (spec.opening == "CASEMENT" || spec.opening == "TILT_AND_TURN") && side == "right"
    /**
     * Bottom and top hinges apply only to casements; tilt-and-turn uses only left or right.
     */
    val hingeBottom = spec.opening == "CASEMENT" && side == "bottom"
    val hingeTop = spec.opening == "CASEMENT" && side == "top"
    val isTiltAndTurn = spec.opening == "TILT_AND_TURN"

    val scale = sc.scale
    /**
     * Nothing here clears these lists, so each add call appends for good and repeated calls draw
     * twice.
     */
    val segments = ArrayList<Pair<Pt, Pt>>()
    val triangles = ArrayList<List<Pt>>()
    val shapes = ArrayList<Figure>()

    val outerRect: Box = spec.box

    /**
     * Six percent of the smaller box side, capped at 9·scale and floored at 3·scale, with the
     * floor winning. With scale 1, a 200×100 box gives min(9, 12, 6) = 6, and a 40×40 box gives
     * 2.4, which is raised to 3.
     */
    private val frameGap = max(3 * scale, min(min(9 * scale, outerRect.width * 0.06), outerRect.height * 0.06))
    val innerLeft = outerRect.x0 + frameGap
    val innerTop = outerRect.y0 + frameGap
    val innerRight = outerRect.x1 - frameGap
    val innerBottom = outerRect.y1 - frameGap
    val centerX = (innerRight - innerLeft) / 2.0 + innerLeft
    val centerY = (innerBottom - innerTop) / 2.0 + innerTop

    /**
     * The outer edges lie sashW beyond the box on each side and form the span that the ticks are
     * spread over.
     */
    val outerLeft = outerRect.x0 - spec.sashW
    val outerRight = outerRect.x1 + spec.sashW
    val outerTop = outerRect.y0 - spec.sashW
    val outerBottom = outerRect.y1 + spec.sashW

    val knobSize = 0.229 * spec.sashW
    val knobInset = knobSize / 2.0 + spec.sashW * 0.014

    // Relative positions of the hardware marks along a sash side
    val tickPositions: List<Double> = if (spec.isDoor) {
        // Doors space n marks at the centres of n equal slots; n = 4 gives 0.125, 0.375, 0.625 and
        // 0.875.
        val n = tickCount(spec.sashHeightMm)
        (0 until n).map { (it + 0.5) / n }
    } else listOf(0.25, 0.75)

    /**
     * Draws a lever handle as four outlines (body, lever, knob circle and stem), sized from twice
     * sashW, vertically centred on centerY and extending to the right of x. The Int side parameter
     * shadows the hinge-side string, and any value of zero or below mirrors the figures. With
     * sashW 50, the body starts at x + 3.6 and is 22.4 wide, and the lever reaches x + 99.3.
     */
    fun addHandle(x: Double, side: Int) {
        val sideWidth = spec.sashW * 2.0
        val bodyDepth = sideWidth * 1.4286
        val hingeStroke = max(scale * 0.5, sideWidth * 0.0073)
        val bodyLeft = sideWidth * 0.036 + x
        val bodyWidth = sideWidth * 0.224
        val knobRadius = bodyDepth * 0.028
        val knobY = bodyDepth * 0.267 + centerY
        val bodyMidX = bodyWidth / 2.0 + bodyLeft
        val bodyRight = sideWidth * 0.957 + bodyLeft
        val leftHalfHeight = bodyDepth * 0.111 / 2.0
        val rightHalfHeight = bodyDepth * 0.096 / 2.0
        val lever = listOf(
            Pt(bodyLeft, centerY - leftHalfHeight),
            Pt(bodyRight, centerY - rightHalfHeight),
            Pt(bodyRight, centerY + rightHalfHeight),
            Pt(bodyLeft, leftHalfHeight + centerY),
        )
        val bodyTop = centerY - bodyDepth * 0.3517
        val bodyBottom = bodyTop + bodyDepth * 0.995
        // The knob circle's centre sits one radius below knobY, and the stem starts at that same
        // centre.
        val knobTop = knobY + knobRadius
        val stemInset = bodyWidth * 0.161
        val stemLeft = bodyMidX - stemInset
        // Clamped at zero so that a large knob never gives the stem box a negative height.
        val stemHeight = max(0.0, bodyDepth * 0.182 - knobRadius)

        var graphics: List<Figure> = listOf(
            Rect(
                Box(bodyLeft, bodyTop, bodyLeft + bodyWidth, bodyBottom),
                bodyWidth * 0.172,
                Paint.PROFILE, Paint.LINE, hingeStroke,
            ),
            Contour(
                AppData.toPointList(lever),
                Paint.PROFILE, Paint.LINE, hingeStroke,
            ),
            Circle(
                bodyMidX, knobTop,
                knobRadius, Paint.PROFILE, Paint.LINE, hingeStroke,
            ),
            Rect(
                Box(
                    stemLeft,
                    knobTop,
                    stemLeft + bodyWidth * 0.322,
                    knobTop + stemHeight,
                ), stemInset, Paint.PROFILE, Paint.LINE, hingeStroke,
            ),
        )
        // Mirror the handle for sashes opening to the other side
        if (side <= 0) {
            // The axis argument is twice x, rounded, rather than x itself.
            val mirrorAxis = (2.0 * x).iRnd()
            graphics = graphics.map { AppData.transformShape(it, AxisMapper.Side(mirrorAxis)) }
        }
        shapes.addAll(graphics)
    }

    fun addLatch(x: Double, side: Int) {
        // Without a stile handle, the latch is drawn as an ordinary handle with the same
        // arguments.
        if (!spec.slidingHandleOnStile) { addHandle(x, side); return }

        // The latch centre moves half a sashW toward the side sign: side 1 gives x + sashW/2, side
        // -1 gives x − sashW/2, and side 0 keeps x.
        val cx = side * spec.sashW / 2.0 + x
        val sash = spec.sashW * 2.0
        val latchStroke = max(scale * 0.5, sash * 0.0073)
        val latchWidth = sash * 0.2
        val baseHalfWidth = sash * 0.08 / 2.0
        val tipHalfWidth = sash * 0.06 / 2.0
        val latchBottom = sash * 1.1 + centerY
        // A tapered bar runs from centerY down 1.1·sash, 0.08·sash wide at the top and 0.06·sash
        // at the bottom, under a square collar of 0.2·sash with a small circle.
        val latch = listOf(
            Pt(cx - baseHalfWidth, centerY),
            Pt(cx - tipHalfWidth, latchBottom),
            Pt(tipHalfWidth + cx, latchBottom),
            Pt(cx + baseHalfWidth, centerY),
        )
        val collar = listOf<Figure>(
            Contour(AppData.toPointList(latch), Paint.PROFILE, Paint.LINE, latchStroke),
            Rect(
                AppData.rectAround(cx, centerY, latchWidth, latchWidth),
                0.17 * latchWidth, Paint.PROFILE, Paint.LINE, latchStroke,
            ),
            Circle(cx, centerY, sash * 0.035, Paint.PROFILE, Paint.LINE, latchStroke),
        )
        shapes.addAll(collar)
    }

    fun addChit(y: Double, mirror: Boolean) {
        // Only the chit_chit handle gets the glyph; any other handle draws a rotated hinge at
        // (centerX, y) and ignores mirror.
        if (spec.handle == "chit_chit") {
            val params = GlyphAt(centerX, y, spec.sashW * 0.571, scale, mirror)
            val g = GlyphMetrics(params)
            // Coordinates are fractions scaled by g.size across and g.pitch down from g's origin,
            // as the screw heads show.
            val parts = buildList<Figure> {
                add(g.buildStroke(0.389, 0.035, 0.222, 0.685, 0.0))
                addAll(listOf(AppData.chitSide(g, 1.0), AppData.chitSide(g, -1.0)))
                addAll(AppData.chitRow(g, 0.012, 0.204, 0.0297))
                addAll(AppData.chitRow(g, 0.307, 0.662, 0.0659))
                // Screw heads at the four corners
                addAll(
                    listOf(
                        Pair(0.141, 0.108), Pair(0.854, 0.108),
                        Pair(0.141, 0.485), Pair(0.854, 0.485),
                    ).flatMap { (u, v) ->
                        listOf(
                            Circle(g.size * u + g.originX, g.pitch * v + g.originY, 0.071 * g.size, Paint.SCREW_OUTER),
                            Circle(g.size * u + g.originX, g.pitch * v + g.originY, g.size * 0.04, Paint.SCREW_INNER),
                        )
                    },
                )
            }
            // Horizontal glyph parts are mapped through AxisMapper.Front with twice the centre y,
            // rounded; otherwise they are kept as built.
            val chit = if (params.horizontal) {
                val mirrorAxis = (2 * params.cy).iRnd()
                parts.map { AppData.transformShape(it, AxisMapper.Front(mirrorAxis)) }
            } else parts
            shapes.addAll(chit)
            return
        }
        addHinge(centerX, y, true)
    }

    /**
     * Draws a hinge as a leaf box and a knuckle box 0.571·sashW wide, laid out from a quarter of
     * 4.25 times that width above hingeY, and optionally turned a quarter turn.
     */
    fun addHinge(hingeX: Double, hingeY: Double, topSide: Boolean) {
        val wW = spec.sashW * 0.571
        val bh = wW * 4.25
        val x0 = hingeX - wW / 2.0
        val y0 = hingeY - bh / 4.0
        // The stroke width is never below half a scale unit.
        val g = max(scale * 0.5, wW * 0.07)
        val leafLeft = x0 + wW * 0.012
        val leafTop = y0 + bh * 0.003
        val knuckleLeft = x0 + wW * 0.151
        val knuckleTop = y0 + bh * 0.133
        val parts = listOf(
            Box(leafLeft, leafTop, leafLeft + wW * 0.977, leafTop + bh * 0.573),
            Box(knuckleLeft, knuckleTop, knuckleLeft + wW * 0.698, knuckleTop + bh * 0.864),
        )
        val cx = hingeX.iRnd()
        val cy = hingeY.iRnd()
        // Rotate the boxes a quarter turn around the rounded hinge point
        val mirrored = parts.map { part ->
            val m = if (topSide) {
                // Each corner (x, y) maps to (cx − (y − cy), x − cx + cy). With cx 100 and cy 50,
                // the box (95, 40, 105, 70) becomes (80, 45, 110, 55): tall turns wide, and x0
                // stays below x1 because y1 exceeds y0.
                Box(
                    cx - (part.y1 - cy), part.x0 - cx + cy,
                    cx - (part.y0 - cy), part.x1 - cx + cy,
                )
            } else part
            Rect(m, wW * 0.128, Paint.PROFILE, Paint.LINE, g)
        }
        shapes.addAll(mirrored)
    }

    /**
     * Adds a triangle with its tip at (tipX, cy) and a vertical base 8·scale tall at tipX + dx, so
     * a positive dx makes it point left.
     */
    fun addTriangle(cy: Double, tipX: Double, dx: Double) {
        val baseX = dx + tipX
        val halfHeight = 4 * scale
        triangles.add(
            listOf(
                Pt(baseX, cy - halfHeight),
                Pt(tipX, cy),
                Pt(baseX, halfHeight + cy),
            ),
        )
    }

    /**
     * 'T' and 'B' spread ticks along the outer left-right span, and any other letter uses the
     * top-bottom span. Each end keeps a margin of four knobSizes.
     */
    fun computeTicks(axis: Char): List<Double> {
        val horizontal = axis == 'T' || axis == 'B'
        val start = if (horizontal) outerLeft else outerTop
        val end = if (horizontal) outerRight else outerBottom
        val span = end - start
        val minMargin = 2.0 * knobSize * 2.0
        // Tilt-and-turn windows ignore tickPositions and get two ticks, each 3 units inside the
        // margins.
        if (isTiltAndTurn && !spec.isDoor) return listOf(start + (minMargin + 3.0), start + span - (minMargin + 3.0))
        // Positions map into the span shrunk by the margin at both ends. With outer edges 0 and
        // 1000 and knobSize 10, the margin is 40, and window positions 0.25 and 0.75 give 270 and
        // 730.
        return tickPositions.map { start + minMargin + it * (span - 2.0 * minMargin) }
    }

    fun tickRange(axis: Char, lo: Double, hi: Double): Pair<Double, Double> {
        val raw = computeTicks(axis)
        // The lowest and highest ticks are clamped into lo..hi; if lo exceeds hi, both become hi.
        // The tick list is never empty, so min and max cannot throw.
        return min(max(raw.min(), lo), hi) to min(max(raw.max(), lo), hi)
    }

    fun addSegment(x0: Double, y0: Double, x1: Double, y1: Double) {
        segments += Pt(x0, y0) to Pt(x1, y1)
    }

    /**
     * The tickCount thresholds are inclusive: 2000 mm gives 4 marks, just over 2000 gives 5, and
     * over 2500 gives 6.
     */
    companion object {
        // Number of hardware marks on a door sash of the given height
        fun tickCount(heightMm: Double): Int = if (heightMm <= 2000.0) 4 else if (heightMm <= 2500.0) 5 else 6
    }
}
