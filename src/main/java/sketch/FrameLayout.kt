package sketch

import app.geometry.Axis
import app.geometry.ImpostBand
import app.geometry.LayoutException
import app.geometry.LayoutGeometryResult
import app.geometry.LayoutWalker
import app.geometry.MmRect
import app.geometry.NormRect
import app.geometry.WalkAt
import app.geometry.WalkCell
import app.marks.typeMarkOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.abs
import kotlin.math.floor

/**
 * Geometry of a frame drawing: layout cells, imposts, dimensions and labels.
 * Coordinates are in mm; the origin is at the frame's top-left corner; the Y axis is downward.
 */
class FrameLayout(private val input: SketchInput) {

    private val bodyWidth = input.widthMm.toDouble();  private val bodyHeight = input.heightMm.toDouble()
    val metrics = SketchMetrics(bodyWidth, bodyHeight,input.productType )

    /** Y of the body top, below the shaped top part. */
    val bodyTop = CornerRadius.computeCornerRadius(input.shape, input.shapeTopMm, bodyWidth, bodyHeight)

    private val openingStyle: JsonElement = input.layout ?: defaultJson

    /** Validates the sizes and walks the opening tree over the body region below [bodyTop]. */
    val layoutResult: LayoutGeometryResult = run {
        // LayoutWalker minimum size; FACADE products get a far larger value than others.
        val minInner =
            if (input.productType == "FACADE") 3000 else 24
        // isFinite rejects NaN and infinities; non-positive sizes are rejected before bodyHeight
        // is used as a divisor below.
        if (!bodyWidth.isFinite() || !bodyHeight.isFinite() || bodyWidth <= 0.0 || bodyHeight <= 0.0) {
            throw LayoutException("Invalid frame dimensions ${bodyWidth}x$bodyHeight")
        }
        // The top must end strictly above the bottom, or the body region below would have zero or
        // negative height.
        if (!bodyTop.isFinite() || bodyTop < 0.0 || bodyTop >= bodyHeight) {
            throw LayoutException("Invalid body top $bodyTop")
        }
        // Example: bodyTop 300 and bodyHeight 1200 give 0.25, so the normalized root spans y 0.25
        // with height 0.75.
        val topFraction = bodyTop / bodyHeight
        val walker = LayoutWalker(minInner)
        val root = MmRect(0.0, bodyTop, bodyWidth, bodyHeight - bodyTop)
        // The walk starts at path "0", the same root path that door collection uses below.
        walker.walkLayout(
            openingStyle,
            WalkCell(NormRect(0.0, topFraction, 1.0, 1.0 - topFraction), root),
            WalkAt("0", 0, emptyList()),
        )
        LayoutGeometryResult(
            cells = walker.cells.toList(),
            imposts = walker.imposts.toList(),
            bodyTop = topFraction,

            splits = walker.splits.toList(),
            widthMm = bodyWidth,
            heightMm = bodyHeight,
            bodyTopMm = bodyTop,
        )
    }
     val frame = FrameBounds(bodyWidth, bodyHeight, bodyTop)

    /** Door sub-objects; collected only without a shaped top and when a cell is void. */
    val doorParts: List<Any> =
        if (bodyTop <= 0.0 && layoutResult.cells.any { it.isVoid }) {
            ArrayList<Any>().also { collectDoorElements(openingStyle, "0", layoutResult.cells, it) }
        } else emptyList()

    /** Connector mark at the left or right frame edge; null without a connector type. */
       fun buildCornerLabel(): ConnectorMark? {
           val type = input.connectorType ?: return null
           // A null or any value other than "LEFT" places the mark on the right edge.
           val onLeft = (input.connectorSide ?: "RIGHT") == "LEFT"
           val xByte = if (onLeft) 0.0 else bodyWidth
           val dir = if (onLeft) 1 else -1
           // Tick x: the edge plus an inward offset of at least 6. Example: sideWidth 20 gives 14,
           // so width 1000 on the right gives 986.
           val spacing = maxOf(6.0, (metrics.sideWidth * 0.7).roundHalfUp()) * dir + xByte
           val r = maxOf(4.0, (6 * metrics.scale).roundHalfUp())
           val cy = bodyHeight / 2
           val arcLines = listOf(
               Pt(xByte.roundHalfUp(), cy.roundHalfUp()) to Pt(spacing.roundHalfUp(), cy.roundHalfUp()),
               Pt(spacing.roundHalfUp(), (cy - r).roundHalfUp()) to Pt(spacing.roundHalfUp(), (cy + r).roundHalfUp()),
           )
           return ConnectorMark(
               arcLines, maxOf(1.0, metrics.inset),
               SketchLabel(spacing, cy - r - (maxOf(10.0, (metrics.scale * 13).roundHalfUp()) * 0.6).roundHalfUp(),
                   if (type == "CORNER_90") "Поворот 90°" else "Труба", maxOf(10.0, (metrics.scale * 13).roundHalfUp()), false),
           )
       }

    /**
     * Dimensions: column and row tiers, rows of type marks, arch height,
     * glass size labels, the inner label and the drawing margins.
     */
    fun buildLayout(leaves: ArrayList<SketchLeaf>): SketchDimensionsGeometry {
        val isArch = input.shape == "ARCH"
        val tiers = layoutResult.splits
        val colGroups = tiers.filter { it.axis == Axis.COLS }.map { it.spansMm }
        val rowGroups = tiers.filter { it.axis == Axis.ROWS }.map { it.spansMm }
        val labeledLeaves = leaves.filter { !it.isVoid }
        val glassCells = labeledLeaves.map { CellForLabel(it.boxes.inner, it.cell.rectMm.mmWidth, it.cell.rectMm.mmHeight) }
        val coda = input.colorInteriorLabel?.trim()?.takeIf { it.isNotEmpty() }

        /** Marks with the same key are merged, keeping the larger extent. */
        val merged = LinkedHashMap<List<*>, FieldChain>()
        for (mark in labeledLeaves.mapNotNull { typeMarkOf(it) }) {
            val prev = merged[mark.scaledYs()]
            // Only the extent is maximized; span and points stay those of the first mark with this
            // key.
            merged[mark.scaledYs()] = if (prev != null) FieldChain(prev.ys, prev.labels, maxOf(prev.rightMm, mark.rightMm)) else mark
        }
        /** Marks are packed into rows so that no two marks in a row overlap. */
        val rows = mutableListOf<MutableList<FieldChain>>()
        for (m in merged.values.toList().sortedBy { it.ys.first() }) {
            // First fit with strict overlap: spans that only touch, like 0..500 and 500..900,
            // share a row.
            val row = rows.firstOrNull { r -> r.all { l -> !(l.ys.first() < m.ys.last() && m.ys.first() < l.ys.last()) } }
            if (row != null) row += m else rows.add(mutableListOf(m))
        }

        val m = metrics
        val barH = m.inset;
        val first = m.frameWidth

        // Example: 1000 x 1400 gives 75; small frames are held at 16.
        val labelM = (minOf(bodyWidth, bodyHeight) * 0.075).roundHalfUp().coerceAtLeast(16.0)
        val gap = (labelM * 0.8).roundHalfUp()
        @Suppress("UNCHECKED_CAST")
        val colTiers = clusterGroups(ArrayList(colGroups)) as List<List<Pair<Double, Double>>>
        @Suppress("UNCHECKED_CAST")
        val rowTiers = clusterGroups(ArrayList(rowGroups)) as List<List<Pair<Double, Double>>>
        /** Line offsets: column tiers from the top frame, row tiers and mark rows from the side frame. */
        val colLines = accumulateRunningTotals(first, List(colTiers.size) { gap } + labelM)
        // Mark rows take the first offsets; the row tiers use those after them (see drop below).
        val bwLines = accumulateRunningTotals(m.sideWidth, List(rowTiers.size + rows.size) { gap } + labelM)

        val dims = mutableListOf<DimensionSegment>()
        dims += buildSegments(colTiers, colLines, bodyHeight, bodyWidth, gap, labelM, m, true, bodyHeight)
        // Outer edge of the last mark row, or the body edge when there are no marks.
        val bandB = if (rows.isEmpty()) bodyWidth else bwLines[rows.size - 1] + bodyWidth
        run {
            val bw = ArrayList<DimensionSegment>()
            // Each mark row measures from the previous row's line; the first measures from the
            // body edge.
            var prevBase = bodyWidth
            rows.forEachIndexed { i, g ->
                val cb = bwLines[i] + bodyWidth
                for (p in g.flatMap { it.labeledPoints() }) {
                    bw += buildChartModel(p.lo to p.hi, cb, gap, prevBase, m, false, p.value)
                }
                prevBase = cb
            }
            dims += bw + buildSegments(rowTiers, bwLines.drop(rows.size), bodyWidth, bodyHeight, gap, labelM, m, false, bandB) }

        /** Arch height dimension, only for an arch with a shaped top. */
        val arcHeight = if (isArch && bodyTop > 0.0) {
            val ax = bodyWidth / 2
                val text = "Высота арки ${bodyTop.roundHalfUp().formatDouble()}"
                // Font sized to fit the arch height within the gap.
                val t = fitTextSize(gap, bodyTop, text)
            val tick = maxOf(2.0, (gap * 0.28).roundHalfUp())
            val h = bodyTop.roundHalfUp()
            val label = SketchLabel(
                    (t * 0.55).roundHalfUp() + ax, (bodyTop / 2).roundHalfUp(),
                    text, t, true)
            DimensionSegment(false, false, 0.0, h, h,
                Pt(ax, 0.0) to Pt(ax, h),
                listOf(buildBoundsPair(ax, 0.0, tick), buildBoundsPair(ax, h, tick)),
                emptyList(), label, maxOf(1.0, barH), maxOf(1.0, (barH * 0.6).roundHalfUp()))
        } else

            null

        val labFont = maxOf(12.0, (labelM * 0.5).roundHalfUp())
        // One font for all glass labels: the smallest per-cell fit within [half the default, default), else the default.
        val fontL = glassCells.mapNotNull { g ->
            val w = g.inner.width
            if (w <= 0.0) return@mapNotNull null
            // Example: width 200 and a 9-character label give floor(180 / 5.76) = 31, kept when
            // labFont is 38.
            val fit = floor(w * 0.9 / (formatSizeMm(g).length * 0.64))
            if (fit >= labFont || fit < 0.5 * labFont) null else fit
        }.minOrNull() ?: labFont
        val headRef = labelM * 0.55
        val headingFont = maxOf(12.0, headRef.roundHalfUp())
        val codaH = if (coda != null) (1.7 * headingFont).roundHalfUp() else 0.0
        val tickM = maxOf(2.0, (0.28 * labelM).roundHalfUp())
        val marginT = SketchMargins(
            m.sideWidth,
            first + codaH,
            bwLines.last() + headRef.roundHalfUp() + labelM + tickM + m.sideWidth,
            colLines.last() + tickM + first,
        )

        val gl = mutableListOf<SketchLabel>()
        for (g in glassCells)
            // Cells with no width, or shorter than 1.6 label fonts, get no size label.
            if ((g.inner.width <= 0.0) || g.inner.height < fontL * 1.6) continue
            else {
                val full = formatSizeMm(g); val short = g.widthMm.roundHalfUp().formatDouble()
                // Falls back to the width alone when the full size does not fit 90% of the inner
                // width.
                val t = if ((full.estimateTextWidth(fontL)) <= g.inner.width * 0.9) full else short
                if ( (t.estimateTextWidth(fontL)) > g.inner.width * 0.9) continue
                       val x = with(g.inner){ x0+width/2 }
                val y = with(g.inner){  y0+height/2 }
                gl += SketchLabel(x, y, t, fontL, false)
            }
          /** Inner label above the drawing. */
        val bookCoda = coda?.let {
                val subtext = "Внутр.: $it"
            SketchLabel(
                bodyWidth / 2,
                -marginT.top + (codaH / 2).roundHalfUp(),
                subtext, headingFont, false)
        }

        return SketchDimensionsGeometry(dims, arcHeight, gl, bookCoda, marginT, rows)
    }



              /** One impost profile box + axis line. */
     fun buildImpost(band: ImpostBand): ImpostProfile {
            val r1 = band.nodeRectMm
            val pos = band.positionMm.roundHalfUp()
            val m = metrics
            return if (band.axis == Axis.COLS) {
                // Within 0.5 mm of the body top or bottom the profile is inset by frameWidth less
                // halfHorizontal, otherwise by halfHorizontal.
                val t1 = if (abs(r1.mmY - bodyTop) < 0.5) m.frameWidth - m.halfHorizontal else m.halfHorizontal
                val t2 = if (abs(r1.bottom - bodyHeight) < 0.5) m.frameWidth - m.halfHorizontal else m.halfHorizontal
                val strip = Box(pos - m.halfVertical, r1.mmY + t1, pos + m.halfVertical, r1.bottom - t2)
                val cx = (strip.width / 2 + strip.x0).roundHalfUp()
                ImpostProfile(band, strip, true, Pt(cx,strip.y0) to
                    Pt(cx,strip.y1))
            } else {
                // Same rule horizontally: near the left or right frame edge, sideWidth less
                // halfVertical.
                val l1 = if (abs(r1.mmX) < 0.5) m.sideWidth - m.halfVertical else m.halfVertical
                val l2 = if (abs(r1.right - bodyWidth) < 0.5) m.sideWidth - m.halfVertical else m.halfVertical
                val strip = Box(r1.mmX + l1, pos - m.halfHorizontal, r1.right - l2, pos + m.halfHorizontal)
                val cy = (strip.height / 2 + strip.y0).roundHalfUp()
                ImpostProfile(band, strip, false, Pt(strip.x0,cy) to Pt(strip.x1,cy))
            }
        }

    companion object {
        private val defaultJson = buildJsonObject { put("kind", "leaf"); put("opening", "FIXED") }

        /** Box inset by [d1] horizontally and [d2] vertically; valid while both sizes stay positive. */
        fun insetFrame(box: Box, d1: Double, d2: Double) : ProfileFrame {
           val rect = Box( box.x0+d1, box.y0+d2, box.x1-d1, box.y1-d2)
           // Example: width 40 inset by 20 per side leaves 0, so the flag is false.
           return ProfileFrame(box, rect, box.width - d1 * 2 > 0.0 && box.height - d2 * 2 > 0.0)
       }
    }
}
