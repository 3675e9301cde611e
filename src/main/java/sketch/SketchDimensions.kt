@file:JvmName("SketchDimensions")

package sketch

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

// Dimension lines of a sketch: the millimetre segments of the drawing and the dp lines and plates
// that the constructor canvas lays over the placed product.

/** Rounds to hundredths with halves going up, as the key of a dimension boundary. */
fun roundToCents(value: Double): Long = floor(value * 100 + 0.5).toLong()

/** A group of spans as comparable keys: boundaries that differ by floating error are equal. */
fun toPointKeys(points: List<Pair<Double, Double>>): List<Pair<Long, Long>> =
    points.map { roundToCents(it.first) to roundToCents(it.second) }

/** Non-empty groups without repeats; the first group with a given key wins. */
fun distinctGroups(groups: List<List<Pair<Double, Double>>>): List<List<Pair<Double, Double>>> {
    val seen = LinkedHashMap<List<Pair<Long, Long>>, List<Pair<Double, Double>>>()
    for (group in groups) {
        if (group.isNotEmpty() && !seen.containsKey(toPointKeys(group))) seen[toPointKeys(group)] = group
    }
    return seen.values.toList()
}

/**
 * Merges the span groups of nested splits into tiers: a group whose outer span equals one span
 * of an earlier group is spliced into that group in its place. Repeats until nothing changes.
 */
fun List<List<Pair<Double, Double>>>.clusterGroups(): List<List<Pair<Double, Double>>> {
    var result = distinctGroups(filter { it.isNotEmpty() })
    repeat(size + 1) {
        val merged = ArrayList<MutableList<Pair<Double, Double>>>()
        for (group in result) {
            val firstKey = roundToCents(group.first().first)
            val lastKey = roundToCents(group.last().second)
            val target = merged.firstOrNull { candidate ->
                candidate.any { roundToCents(it.first) == firstKey && roundToCents(it.second) == lastKey }
            }
            if (target != null) {
                // The matching span is replaced by the whole group at the same index, so the
                // target stays in boundary order.
                val index = target.indexOfFirst { roundToCents(it.first) == firstKey && roundToCents(it.second) == lastKey }
                target.removeAt(index)
                target.addAll(index, group)
            } else {
                merged.add(group.toMutableList())
            }
        }
        val next = distinctGroups(merged)
        if (next.map(::toPointKeys) == result.map(::toPointKeys)) return result
        result = next
    }
    return result
}

/** Dimension tiers of one axis: the clustered span groups. */
fun dimensionLevels(groups: List<List<Pair<Double, Double>>>): List<List<Pair<Double, Double>>> = groups.clusterGroups()

/** Width in dp of the label box for value [text] at [fontSize]; matches the plates drawn. */
fun labelBoxWidth(text: String, fontSize: Double): Double =
    2.0 * ceil((Math.rint(0.4166666666666667 * fontSize) * 2.0 + text.length * 0.6 * fontSize) / 2.0)

fun labelWidth(series: Tier, index: Int, fontSize: Double): Double =
    labelBoxWidth(series.extentAt(index).formatDouble(), fontSize)

/** Field-chain tiers at their row levels, then the clustered row splits after them. */
fun collectSeries(data: Input): List<Tier> {
    @Suppress("UNCHECKED_CAST")
    val rows = data.fieldRows as List<List<FieldChain>>
    val result = ArrayList<Tier>()
    rows.forEachIndexed { rowIndex, row ->
        for (chain in row) {
            val points = chain.labeledPoints().map { it.lo to it.hi }
            result.add(Tier(points, false, false, rowIndex, chain.labels, chain.scaledYs()))
        }
    }
    @Suppress("UNCHECKED_CAST")
    val extraGroups = (data.rowsLevels as List<List<Pair<Double, Double>>>).clusterGroups()
    extraGroups.forEachIndexed { i, group -> result.add(Tier(group, false, false, rows.size + i)) }
    return result
}

fun maxLabelWidthPerLevel(series: List<Tier>, fontSize: Double): List<Double> {
    val levelCount = (series.maxOfOrNull { it.row } ?: 0) + 1
    return (0 until levelCount).map { level ->
        series.filter { it.row == level }
            .maxOfOrNull { item -> item.segments.indices.maxOf { labelWidth(item, it, fontSize) } } ?: 0.0
    }
}

/**
 * Offsets of the right-hand dimension levels: level 0 at 30, each later level at least 20 past
 * the one before, or further when half the two levels' widest labels plus 4 needs more.
 */
fun sideBandWidths(data: Input): List<Double> {
    val widths = maxLabelWidthPerLevel(collectSeries(data), data.fontSp)
    val offsets = ArrayList<Double>()
    for (index in widths.indices) {
        offsets.add(
            if (index == 0) 30.0
            else maxOf(20.0, (widths[index - 1] + widths[index]) / 2 + 4.0) + offsets[index - 1],
        )
    }
    return offsets
}

/**
 * Dimension lines and value plates in dp around the placed product: column tiers and the
 * overall width above it, the overall height on the left, field chains and row tiers on the
 * right. Labels that do not fit beside their interval are moved to extra rows (horizontal) or
 * stacked in a column (vertical), joined by a leader line.
 */
fun buildChartModel(data: Input, placement: ProductPlacement): WorkFieldDimensions {
    val lines = ArrayList<DimLine>()
    val plates = ArrayList<DimPlate>()
    @Suppress("UNCHECKED_CAST")
    val groups = data.colsLevels as List<List<Pair<Double, Double>>>
    val clustered = groups.clusterGroups()
    // The clustered groups come first, then one group spanning the whole width; only that last
    // one is the overall dimension.
    val horizontalGroups = clustered + listOf(listOf(0.0 to data.widthMm))
    val horizontalSeries = horizontalGroups.mapIndexed { i, group -> Tier(group, i == clustered.size, true, i) }
    val levelOffsets = List(clustered.size + 1) { it * 20.0 + 20.0 }
    val topAxis = AxisLayout(true, -1.0, placement.topDp, placement::xOf, horizontalSeries, levelOffsets)
    val leftSeries = listOf(Tier(listOf(0.0 to data.heightMm), true, false, 0))
    val leftAxis = AxisLayout(false, -1.0, placement.leftDp, placement::yOf, leftSeries, listOf(30.0))
    val rightAxis = AxisLayout(false, 1.0, placement.leftDp + placement.widthDp, placement::yOf, collectSeries(data), sideBandWidths(data))
    var horizontalExtent = 0.0
    var verticalExtent = 0.0
    val fontSize = data.fontSp
    // Axes with no series are dropped; maxOf below throws on an empty list.
    for (axis in listOf(topAxis, leftAxis, rightAxis).filter { it.labels.isNotEmpty() }) {
        val direction = axis.scale
        val horizontal = axis.horizontal
        val origin = axis.offset
        val toScreen = axis.selector
        val series = axis.labels
        val baseline = axis.valueAt(series.maxOf { it.row })
        // Labels that need more than their interval's screen span less a 6 dp margin.
        val crowded = ArrayList<Pair<Int, Int>>()
        series.forEachIndexed { seriesIndex, item ->
            item.segments.forEachIndexed { pointIndex, point ->
                val span = abs(toScreen(point.second) - toScreen(point.first))
                val needed = if (horizontal) AxisLayout.labelSpan(item, pointIndex, fontSize) else fontSize + 4.0
                if (needed > span - 6.0) crowded.add(seriesIndex to pointIndex)
            }
        }
        val placements: Map<Pair<Int, Int>, ShelfSpot> = when {
            crowded.isEmpty() -> emptyMap()
            !horizontal -> stackCrowded(axis, crowded, fontSize)
            else -> spreadCrowded(axis, crowded, fontSize)
        }
        series.forEachIndexed { seriesIndex, item ->
            val levelPosition = axis.valueAt(item.row)
            val points = item.segments
            lines.add(DimLine.withOverall(axis.segmentFor(toScreen(points.first().first), toScreen(points.last().second), levelPosition), item.overall))
            // A tick at every interval boundary: a 7 dp slash centred on it.
            for (boundary in (points.map { it.first } + points.last().second).distinct()) {
                val p = toScreen(boundary)
                val tick = if (horizontal) line(p - 3.5, levelPosition + 3.5, p + 3.5, levelPosition - 3.5, 160)
                else line(levelPosition - 3.5, p + 3.5, levelPosition + 3.5, p - 3.5, 160)
                lines.add(DimLine.withOverall(tick, item.overall))
            }
            points.forEachIndexed { pointIndex, point ->
                val placed = placements[seriesIndex to pointIndex]
                val text = item.extentAt(pointIndex).formatDouble()
                val center = axis.midpointAt(item, pointIndex)
                val across = placed?.across ?: levelPosition
                val along = placed?.along ?: center
                if (placed != null) {
                    // A leader joins the interval's centre on its level to the moved label.
                    lines.add(
                        if (horizontal) line(center, levelPosition, along, placed.across, 192)
                        else line(levelPosition, center, placed.across, along, 192),
                    )
                }
                val ref = DimRef(horizontal, item.overall, point.first, point.second, item.fieldKey)
                val underline = DimLine.withOverall(axis.segmentFor(toScreen(point.first), toScreen(point.second), levelPosition), item.overall)
                plates.add(
                    DimPlate(
                        if (horizontal) along else across, if (horizontal) across else along,
                        labelBoxWidth(text, fontSize), fontSize + 4.0, text, fontSize, ref, underline,
                    ),
                )
            }
        }
        // Two end ticks mark the outer span of the deepest level.
        val deepest = series.filter { it.row == series.maxOf { s -> s.row } }
        val tickStart = direction * 6.0 + origin
        val tickEnd = direction * 4.0 + baseline
        for (edge in listOf(deepest.minOf { it.segments.first().first }, deepest.maxOf { it.segments.last().second })) {
            val p = toScreen(edge)
            lines.add(if (horizontal) line(p, tickStart, p, tickEnd, 192) else line(tickStart, p, tickEnd, p, 192))
        }
        // How far moved labels reach past the baseline; on a vertical axis half the widest moved
        // label is added, since there across is the label's centre.
        val extent = when {
            placements.isEmpty() -> 0.0
            horizontal -> placements.values.maxOf { abs(it.across - baseline) }
            else -> placements.values.maxOf { abs(it.across - baseline) } +
                placements.keys.maxOf { (s, p) -> AxisLayout.labelSpan(series[s], p, fontSize) } / 2
        }
        if (horizontal) horizontalExtent = maxOf(horizontalExtent, extent) else verticalExtent = maxOf(verticalExtent, extent)
    }
    return WorkFieldDimensions(lines, plates, horizontalExtent, verticalExtent)
}

private fun line(x0: Double, y0: Double, x1: Double, y1: Double, alpha: Int): DimLine =
    DimLine(x0, y0, x1, y1, 1.0, alpha / 255.0, false, false)

/** Crowded labels of a vertical axis share one column beyond the outermost level, stacked top down. */
private fun stackCrowded(axis: AxisLayout, crowded: List<Pair<Int, Int>>, fontSize: Double): Map<Pair<Int, Int>, ShelfSpot> {
    val series = axis.labels
    val widest = crowded.maxOf { (s, p) -> AxisLayout.labelSpan(series[s], p, fontSize) }
    val labelX = (widest / 2 + (maxLabelWidthPerLevel(series, fontSize).last() / 2 + axis.extents.last() + 4.0)) * axis.scale + axis.offset
    val step = fontSize + 4.0 + 2.0
    val ends = series.flatMap { item -> item.segments.flatMap { listOf(axis.selector(it.first), axis.selector(it.second)) } }
    val lowest = ends.min()
    val highest = ends.max()
    val centers = crowded.map { (s, p) -> axis.midpointAt(series[s], p) }
    val order = centers.indices.sortedBy { centers[it] }
    // Clusters that would overlap are merged and centred on their members, clamped to the axis.
    val clusters = ArrayList<SpanCursor>()
    for (index in order) {
        val cluster = SpanCursor(minOf(centers[index], highest).coerceAtLeast(lowest), arrayListOf(centers[index]))
        clusters.add(cluster)
        while (clusters.size > 1) {
            val previous = clusters[clusters.size - 2]
            val last = clusters.last()
            if (!(previous.step * step + previous.position > last.position + 1e-9)) break
            clusters.removeAt(clusters.size - 1)
            @Suppress("UNCHECKED_CAST")
            val members = previous.items as ArrayList<Double>
            members.addAll(last.items as ArrayList<Double>)
            previous.step += last.step
            val mean = members.indices.map { members[it] - it * step }.average()
            previous.position = minOf(mean, highest - (previous.step - 1) * step).coerceAtLeast(lowest)
        }
    }
    val slots = DoubleArray(centers.size)
    var slot = 0
    for (cluster in clusters) {
        for (position in 0 until cluster.step) {
            slots[order[slot]] = position * step + cluster.position
            slot++
        }
    }
    return crowded.indices.associate { crowded[it] to ShelfSpot(labelX, slots[it]) }
}

/** Crowded labels of a horizontal axis go to extra rows beyond the deepest level, packed greedily. */
private fun spreadCrowded(axis: AxisLayout, crowded: List<Pair<Int, Int>>, fontSize: Double): Map<Pair<Int, Int>, ShelfSpot> {
    val series = axis.labels
    val rowEnds = ArrayList<Double>()
    val rows = HashMap<Pair<Int, Int>, Int>()
    for (key in crowded.sortedBy { (s, p) -> axis.midpointAt(series[s], p) }) {
        val (s, p) = key
        val halfSpan = AxisLayout.labelSpan(series[s], p, fontSize) / 2
        val center = axis.midpointAt(series[s], p)
        val row = rowEnds.indexOfFirst { center - halfSpan >= it + 2.0 }.takeIf { it >= 0 } ?: rowEnds.size.also { rowEnds.add(Double.NEGATIVE_INFINITY) }
        rowEnds[row] = center + halfSpan
        rows[key] = row
    }
    val maxLevel = series.maxOf { it.row }
    return crowded.associateWith { key ->
        ShelfSpot(axis.valueAt(rows.getValue(key) + maxLevel + 1), axis.midpointAt(series[key.first], key.second))
    }
}

/**
 * One dimension in mm from [span].first to [span].second, drawn at [at] across the axis, with
 * end ticks, extension lines from [base] and the value centred beside the line.
 */
fun buildChartModel(
    span: Pair<Double, Double>,
    at: Double,
    gap: Double,
    base: Double,
    m: SketchMetrics,
    horizontal: Boolean,
    value: Double?,
    overall: Boolean = false,
): DimensionSegment {
    val (lo, hi) = span
    val tick = maxOf(2.0, (gap * 0.28).roundHalfUp())
    val font = maxOf(10.0, (gap * 0.6).roundHalfUp())
    val shown = value ?: (hi.roundHalfUp() - lo.roundHalfUp())
    val text = shown.roundHalfUp().formatDouble()
    val lineWidth = maxOf(1.0, m.inset)
    return if (horizontal) {
        DimensionSegment(
            true, overall, lo, hi, shown,
            Pt(lo, at) to Pt(hi, at),
            listOf(buildBoundsPair(lo, at, tick), buildBoundsPair(hi, at, tick)),
            listOf(Pt(lo, base) to Pt(lo, at + tick), Pt(hi, base) to Pt(hi, at + tick)),
            SketchLabel((lo + hi) / 2, at - font * 0.6, text, font, false),
            lineWidth, maxOf(1.0, (lineWidth * 0.6).roundHalfUp()),
        )
    } else {
        DimensionSegment(
            false, overall, lo, hi, shown,
            Pt(at, lo) to Pt(at, hi),
            listOf(buildBoundsPair(at, lo, tick), buildBoundsPair(at, hi, tick)),
            listOf(Pt(base, lo) to Pt(at + tick, lo), Pt(base, hi) to Pt(at + tick, hi)),
            SketchLabel(at - font * 0.6, (lo + hi) / 2, text, font, true),
            lineWidth, maxOf(1.0, (lineWidth * 0.6).roundHalfUp()),
        )
    }
}

/**
 * Dimension segments of one axis: tier i at [base] + lines[i], then the overall size 0..[total]
 * at the last line. Extension lines start at the body edge for the first tier and at the
 * previous line for the others; the overall ones start at [overallBase].
 */
fun buildSegments(
    tiers: List<List<Pair<Double, Double>>>,
    lines: List<Double>,
    base: Double,
    total: Double,
    gap: Double,
    labelM: Double,
    m: SketchMetrics,
    horizontal: Boolean,
    overallBase: Double,
): List<DimensionSegment> {
    val out = ArrayList<DimensionSegment>()
    tiers.forEachIndexed { i, tier ->
        val from = if (i == 0) base else base + lines[i - 1]
        for (span in tier) out += buildChartModel(span, base + lines[i], gap, from, m, horizontal, null)
    }
    out += buildChartModel(0.0 to total, base + lines.last(), labelM, overallBase, m, horizontal, null, overall = true)
    return out
}
