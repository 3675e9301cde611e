/*
 * Lays out dimension annotations for a sketch in two forms. layoutDiagram builds dp tier lines,
 * slash ticks, leader lines and text plates for up to three axes around the placed product: column
 * groups plus the full width, the full height, and field-row intervals plus row groups. Labels
 * that do not fit their interval are moved to a side column or to extra rows. clusterGroups and
 * distinctGroups compare interval groups by cent-rounded keys from toPointKeys, merging nested
 * groups into one chain before they become tiers. buildSegments and buildChartModel separately
 * build millimetre DimensionSegment records, one tier per line offset, plus an overall dimension.
 */
@file:JvmName("SketchDimensions")
@file:Suppress("UNCHECKED_CAST")

package sketch

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

// Dimension lines of a sketch: the millimetre segments of the drawing and the dp lines and plates
// that the constructor canvas lays over the placed product.

/** A dp dimension line from (x0, y0) to (x1, y1) at [alpha] of 255. */
private fun line(x0: Double, y0: Double, x1: Double, y1: Double, alpha: Int): DimLine =
    DimLine(x0, y0, x1, y1, 1.0, alpha / 255.0, false, false)

/**
 * Rounds half up to hundredths and returns them as a whole count, e.g. 0.125 gives 12.5 + 0.5 =
 * 13, so equal keys mean the values round to the same cent.
 */
fun roundToCents(value: Double): Long {
    return Math.floor(value * 100 + 0.5).toLong()
}

/**
 * Each element must be a Pair of Numbers or the casts throw; the resulting lists of Long pairs
 * compare with plain list equality, which the grouping code uses to ignore floating noise.
 */
fun toPointKeys(points: List<*>): ArrayList<Pair<*, *>> {
    val keys = ArrayList<Pair<*, *>>(points.size)
    for (point in points as List<Pair<*, *>>) {
        val start = roundToCents((point.first as Number).toDouble())
        val end = roundToCents((point.second as Number).toDouble())
        keys.add(Pair(start, end))
    }
    return keys
}

/**
 * Builds three candidate axes and drops those without tiers. For each remaining axis it finds
 * labels larger than their interval, relocates them, then emits lines, ticks, leaders and plates.
 * The returned extents say how far relocated labels reach beyond the deepest level, kept
 * separately for horizontal and vertical axes.
 */
fun layoutDiagram(data: Input, mapper: ProductPlacement): WorkFieldDimensions {
    val segments = ArrayList<DimLine>()
    val labels = ArrayList<DimPlate>()
    val zero = 0.0
    val widthSpan = listOf(Pair(zero, data.widthMm))
    val left = mapper.topDp
    val groups = data.colsLevels
    // The clustered groups come first, then one more group spanning 0 to data.widthMm. The list
    // is therefore one longer than clusterGroups(groups), and only that last group gets
    // isBase.
    val horizontalGroups = clusterGroups(groups) + listOf(widthSpan)
    val horizontalSeries = ArrayList<Tier>(horizontalGroups.size)
    var groupIndex = 0
    for (group in horizontalGroups) {
        // the group after the clustered ones is the full-width span
        val isBase = groupIndex == clusterGroups(groups).size
        horizontalSeries.add(Tier(group as List<Pair<Double, Double>>, isBase, true, groupIndex))
        groupIndex++
    }
    // One offset per horizontal tier, level n at 20 * n + 20 dp; with two clustered groups the
    // levels are 20 and 40, and the full width sits at 60.
    val levelCount = clusterGroups(groups).size + 1
    val levelOffsets = ArrayList<Double>(levelCount)
    for (level in 0 until levelCount) {
        levelOffsets.add(level * 20.0 + 20.0)
    }
    val bottomAxis = AxisLayout(true, -1.0, left, mapper::xOf, horizontalSeries, levelOffsets)
    val top = mapper.leftDp
    val heightSpan = listOf(Pair(zero, data.heightMm))
    // The height axis always has exactly one tier, the whole height on row 0, placed 30 dp out
    // from mapper.leftDp.
    val leftSeries = listOf(Tier(heightSpan, true, false, 0, null, null))
    val leftAxis = AxisLayout(false, -1.0, top, mapper::yOf, leftSeries, listOf(30.0))
    val rightOrigin = mapper.leftDp + mapper.widthDp
    // The right axis starts at the product's right edge (leftDp + widthDp) and runs in direction
    // +1, with level offsets spaced by label widths in rowOffsets.
    val rightAxis = AxisLayout(false, 1.0, rightOrigin, mapper::yOf, collectSeries(data), rowOffsets(data))
    val axes = ArrayList<AxisLayout>()
    // Dropping axes without tiers keeps the later series.maxOf calls, which throw on an empty
    // list, from failing.
    for (candidate in listOf(bottomAxis, leftAxis, rightAxis)) {
        if (!(candidate as AxisLayout).labels.isEmpty()) {
            axes.add(candidate)
        }
    }
    var horizontalExtent = 0.0
    var verticalExtent = 0.0
    for (axis in axes) {
        val fontSize = data.fontSp
        val direction = axis.scale
        val horizontal = axis.horizontal
        val origin = axis.offset
        val toScreen = axis.selector
        val series = axis.labels
        // Screen position of the deepest level; the end ticks and the extents below are measured
        // from it.
        val baseline = axis.valueAt(series.maxOf { it.row })

        // labels that do not fit beside their own interval
        val crowded = ArrayList<Pair<*, *>>()
        for (seriesIndex in series.indices) {
            val item = series[seriesIndex]
            val points = item.segments
            val tight = ArrayList<Int>()
            for (pointIndex in points.indices) {
                val point = points[pointIndex] as Pair<*, *>
                val span = Math.abs(
                    toScreen((point.second as Number).toDouble()) - toScreen((point.first as Number).toDouble())
                )
                // A horizontal label needs its text width, a vertical one only the plate height
                // fontSize + 4; with fontSize 12 a vertical interval shorter than 22 dp on screen
                // (16 plus the 6 dp margin) counts as crowded.
                val needed = if (horizontal) AxisLayout.labelSpan(item, pointIndex, fontSize) else fontSize + 4.0
                if (needed > span - 6.0) {
                    tight.add(pointIndex)
                }
            }
            for (pointIndex in tight) {
                crowded.add(Pair(seriesIndex, pointIndex))
            }
        }

        val placements: Map<Any?, ShelfSpot>
        if (crowded.isEmpty()) {
            placements = emptyMap()
        } else if (!horizontal) {
            val widest = crowded.maxOf { AxisLayout.labelSpan(series[it.first as Int], it.second as Int, fontSize) }
            val lastOffset = (axis.extents.last() as Number).toDouble()
            val lastWidth = (maxLabelWidthPerLevel(series, fontSize).last() as Number).toDouble()
            val two = 2.0
            val labelX = (widest / two + (lastWidth / two + lastOffset + 4.0)) * direction + origin
            val halfHeight = (fontSize + 4.0) / two
            val ends = ArrayList<Double>()
            for (item in series) {
                for (point in item.segments as List<Pair<*, *>>) {
                    ends.add(toScreen((point.first as Number).toDouble()))
                    ends.add(toScreen((point.second as Number).toDouble()))
                }
            }
            val centers = ArrayList<Double>(crowded.size)
            for (key in crowded) {
                centers.add(axis.midpointAt(series[key.first as Int], key.second as Int))
            }
            // Vertical pitch of stacked plates, plate height plus 2 dp; fontSize 12 gives 18.
            val step = two * halfHeight + 2.0
            // Plates are kept between the smallest and largest screen end of any interval on this
            // axis.
            val lowest = ends.minOf { it }
            val highest = ends.maxOf { it }
            val order = (
                centers.indices).sortedWith(
                Comparator<Int> { first, second -> centers[first].compareTo(centers[second]) }
            ) as List<Int>
            // stack labels downwards, merging clusters that would overlap
            val clusters = ArrayList<SpanCursor>()
            // Labels are taken by ascending center; each starts as its own cluster at its center
            // clamped to that range, then merges backwards while the previous cluster's stack, its
            // member count times the pitch from its position, runs past the new cluster's start.
            for (index in order) {
                val center = centers[index]
                val cluster = SpanCursor(center, arrayListOf(centers[index]))
                var start = Math.min(center, highest - 0 * step)
                if (start < lowest) {
                    start = lowest
                }
                cluster.position = start
                clusters.add(cluster)
                while (clusters.size > 1) {
                    val previous = clusters[clusters.size - 2]
                    val last = clusters.last() as SpanCursor
                    if (!(previous.step * step + previous.position > last.position + 1e-09)) {
                        break
                    }
                    val removed = clusters.removeAt(clusters.size - 1)
                    val target = clusters.last() as SpanCursor
                    target.items.addAll(removed.items)
                    // From here on a cluster's step field is used as its member count.
                    target.step += removed.step
                    var sum = 0.0
                    var counted = 0
                    // The merged position is the mean of each member's center minus its offset in
                    // the stack; with pitch 18 and one-member clusters at 100 and 105, (100 + 87)
                    // / 2 = 93.5, giving slots 93.5 and 111.5 before clamping.
                    for (memberIndex in target.items.indices) {
                        sum += (target.items[memberIndex] as Number).toDouble() - memberIndex * step
                        counted++
                    }
                    val mean = if (counted == 0) Double.NaN else sum / counted
                    target.position = mean
                    // The stack is clamped so its last plate stays at or below highest; if the
                    // stack is taller than the range, the lowest bound wins.
                    var clamped = Math.min(mean, highest - (target.step - 1) * step)
                    if (clamped < lowest) {
                        clamped = lowest
                    }
                    target.position = clamped
                }
            }
            // Clusters are in center order, so walking them and indexing through order maps each
            // slot back to its entry in crowded.
            val slots = DoubleArray(centers.size)
            var slot = 0
            for (cluster in clusters) {
                for (position in 0 until cluster.step) {
                    slots[order[slot]] = position * step + cluster.position
                    slot++
                }
            }
            var capacity = crowded.size
            if (capacity < 16) {
                capacity = 16
            }
            val placed = LinkedHashMap<Any?, ShelfSpot>(capacity)
            for (index in crowded.indices) {
                // ShelfSpot takes the across value first: the shared column position, then the
                // stacked position along the axis.
                placed[crowded[index]] = ShelfSpot(labelX, slots[index])
            }
            placements = placed
        } else {
            // spread labels over extra rows so that neighbours do not overlap
            val rowEnds = ArrayList<Double>()
            val rows = HashMap<Any?, Int>()
            val sorted = crowded.sortedWith(Comparator<Pair<*, *>> { first, second ->
                axis.midpointAt(series[first.first as Int], first.second as Int)
                    .compareTo(axis.midpointAt(series[second.first as Int], second.second as Int))
            }) as List<Pair<*, *>>
            // Greedy row packing by ascending midpoint: a label takes the first row whose end is
            // at least 2 dp before its start, else opens a new row. Two 30 dp labels at midpoints
            // 50 and 60: the first fills row 0 up to 65, the second starts at 45 and opens row 1.
            for (key in sorted) {
                val seriesIndex = (key.first as Number).toInt()
                val pointIndex = (key.second as Number).toInt()
                val item = series[seriesIndex]
                val halfSpan = (if (horizontal) AxisLayout.labelSpan(item, pointIndex, fontSize) else fontSize + 4.0) / 2
                val start = axis.midpointAt(series[seriesIndex], pointIndex) - halfSpan
                var row = -1
                for (rowIndex in rowEnds.indices) {
                    if (start >= rowEnds[rowIndex] + 2.0) {
                        row = rowIndex
                        break
                    }
                }
                val target = if (row >= 0) row else rowEnds.size
                if (target == rowEnds.size) {
                    // The placeholder is overwritten straight away by the label's end.
                    rowEnds.add(Double.NEGATIVE_INFINITY)
                }
                rowEnds[target] = axis.midpointAt(series[seriesIndex], pointIndex) + halfSpan
                rows[key] = target
            }
            val maxLevel = series.maxOf { it.row }
            var capacity = crowded.size
            if (capacity < 16) {
                capacity = 16
            }
            val placed = LinkedHashMap<Any?, ShelfSpot>(capacity)
            for (key in crowded) {
                // Extra rows sit past the deepest level: row 0 at level maxLevel + 1, row 1 at
                // maxLevel + 2, and so on.
                val across = axis.valueAt((rows.getValue(key) as Number).toInt() + (maxLevel + 1))
                val along = axis.midpointAt(series[(key.first as Number).toInt()], (key.second as Number).toInt())
                placed[key] = ShelfSpot(across, along)
            }
            placements = placed
        }

        // For each tier this pass draws one line from its first start to its last end at the
        // tier's level, slashes at the boundaries and one plate per interval, moved to its
        // placement when crowded.
        for (seriesIndex in series.indices) {
            val item = series[seriesIndex]
            val level = item.row
            val highlighted = item.overall
            val points = item.segments as List<Pair<*, *>>
            val levelPosition = axis.valueAt(level)
            val first = points.first() as Pair<*, *>
            val last = points.last() as Pair<*, *>
            segments.add(
                DimLine.withOverall(
                    axis.segmentFor(
                        toScreen((first.first as Number).toDouble()),
                        toScreen((last.second as Number).toDouble()),
                        levelPosition
                    ),
                    highlighted
                )
            )
            val starts = ArrayList<Double>(points.size)
            for (point in points) {
                starts.add((point.first as Number).toDouble())
            }
            // tick marks at every interval boundary
            for (boundary in (starts + last.second).distinct()) {
                val position = toScreen((boundary as Number).toDouble())
                val tick = if (horizontal) {
                    line(position - 3.5, levelPosition + 3.5, position + 3.5, levelPosition - 3.5, 160)
                } else {
                    line(levelPosition - 3.5, position + 3.5, levelPosition + 3.5, position - 3.5, 160)
                }
                segments.add(DimLine.withOverall(tick, highlighted))
            }
            for (pointIndex in points.indices) {
                val placement = placements[Pair(seriesIndex, pointIndex)]
                val point = points[pointIndex]
                val value = item.extentAt(pointIndex)
                // Whole values below 1e15 print without a decimal, e.g. 250.0 as "250"; any other
                // value keeps Double.toString.
                val text = if (value == Math.floor(value) && Math.abs(value) < 1E15) {
                    value.toLong().toString()
                } else {
                    value.toString()
                }
                val length = text.length
                val two = 2.0
                // Same arithmetic as labelWidth: fontSize 12 and "250" give 10 dp padding plus
                // 21.6, halved to 15.8, rounded up to 16 and doubled to 32 dp.
                val boxWidth = two * Math.ceil((Math.rint(0.4166666666666667 * fontSize) * two + length * 0.6 * fontSize) / two)
                val boxHeight = fontSize + 4.0
                val center = axis.midpointAt(item, pointIndex)
                val across = placement?.across ?: levelPosition
                val along = placement?.along ?: center
                // A relocated plate gets a leader at alpha 192 from the interval's midpoint on its
                // level to the plate.
                if (placement != null) {
                    val leader = if (horizontal) {
                        line(center, levelPosition, along, placement.across, 192)
                    } else {
                        line(levelPosition, center, placement.across, along, 192)
                    }
                    segments.add(leader)
                }
                val axisHorizontal = axis.horizontal
                val x = if (axisHorizontal) along else across
                val y = if (axisHorizontal) across else along
                // Holds the raw mm interval and the tier's fieldKey rather than screen values.
                val info = DimRef(
                    axisHorizontal,
                    item.overall,
                    (point.first as Number).toDouble(),
                    (point.second as Number).toDouble(),
                    item.fieldKey
                )
                // Unlike the tier line, the underline covers just this interval.
                val underline = DimLine.withOverall(
                    axis.segmentFor(
                        toScreen((point.first as Number).toDouble()),
                        toScreen((point.second as Number).toDouble()),
                        levelPosition
                    ),
                    highlighted
                )
                labels.add(DimPlate(x, y, boxWidth, boxHeight, text, fontSize, info, underline))
            }
        }

        // Deepest tiers are those on the largest row; their smallest start and largest end get
        // extension ticks from 6 dp past the origin to 4 dp past the deepest level.
        val deepest = ArrayList<Tier>()
        for (item in series) {
            if (item.row == series.maxOf { it.row }) {
                deepest.add(item)
            }
        }
        val tickStart = direction * 6.0 + origin
        val tickEnd = direction * 4.0 + baseline
        val minStart = deepest.minOf { ((it.segments.first() as Pair<*, *>).first as Number).toDouble() }
        val maxEnd = deepest.maxOf { ((it.segments.last() as Pair<*, *>).second as Number).toDouble() }
        for (edge in listOf(minStart, maxEnd)) {
            val position = toScreen((edge as Number).toDouble())
            val tick = if (horizontal) {
                line(position, tickStart, position, tickEnd, 192)
            } else {
                line(tickStart, position, tickEnd, position, 192)
            }
            segments.add(tick)
        }
        // The extent is how far relocated plates lie from the deepest level; for a vertical axis,
        // half the widest relocated label is added to that distance.
        val extent: Double
        if (placements.isEmpty()) {
            extent = 0.0
        } else if (horizontal) {
            extent = placements.values.maxOf { Math.abs(it.across - baseline) }
        } else {
            val farthest = placements.values.maxOf { Math.abs(it.across - baseline) }
            val widest = placements.keys.maxOf {
                val key = it as Pair<*, *>
                AxisLayout.labelSpan(series[(key.first as Number).toInt()], (key.second as Number).toInt(), fontSize)
            }
            extent = widest / 2 + farthest
        }
        // Each orientation keeps the largest extent over its axes.
        if (horizontal) {
            horizontalExtent = Math.max(horizontalExtent, extent)
        } else {
            verticalExtent = Math.max(verticalExtent, extent)
        }
    }
    return WorkFieldDimensions(segments, labels, horizontalExtent, verticalExtent)
}

/**
 * The first level sits 30 dp out; each further level adds the larger of 20 and half the two
 * neighbouring levels' widest labels plus 4. Widths 32 and 40 give 30, then 30 + max(20, 36 + 4) =
 * 70.
 */
fun rowOffsets(data: Input): ArrayList<Double> {
    val widths = maxLabelWidthPerLevel(collectSeries(data), data.fontSp)
    val offsets = ArrayList<Double>()
    for (index in widths.indices) {
        val width = widths[index]
        val offset: Double
        if (index == 0) {
            offset = 30.0
        } else {
            val previous = index - 1
            val previousOffset = offsets[previous]
            offset = Math.max(20.0, (widths[previous] + width) / 2 + 4.0) + previousOffset
        }
        offsets.add(offset)
    }
    return offsets
}

/**
 * Every FieldChain in field row r becomes a tier on level r with its labeled (lo, hi) intervals,
 * labels and scaledYs. Clustered rowsLevels groups follow on levels rows.size, rows.size + 1 and
 * so on, past all field rows.
 */
fun collectSeries(data: Input): ArrayList<Tier> {
    val rows = data.fieldRows
    val result = ArrayList<Tier>()
    for (rowIndex in rows.indices) {
        val row = rows[rowIndex] as List<FieldChain>
        val rowSeries = ArrayList<Tier>(row.size)
        for (track in row) {
            val intervals = track.labeledPoints()
            val points = ArrayList<Pair<*, *>>(intervals.size)
            for (interval in intervals as List<FieldSpan>) {
                points.add(Pair(interval.lo, interval.hi))
            }
            rowSeries.add(Tier(points as List<Pair<Double, Double>>, false, false, rowIndex, track.labels, track.scaledYs()))
        }
        result.addAll(rowSeries)
    }
    val extraGroups = clusterGroups(data.rowsLevels)
    val extraSeries = ArrayList<Tier>(extraGroups.size)
    for (groupIndex in extraGroups.indices) {
        extraSeries.add(Tier(extraGroups[groupIndex] as List<Pair<Double, Double>>, false, false, rows.size + groupIndex))
    }
    return ArrayList(result + extraSeries)
}

/**
 * The level count is the highest row plus 1, so an empty series still yields one entry of 0.0, and
 * a level without tiers also gets 0.0.
 */
fun maxLabelWidthPerLevel(series: List<Tier>, fontSize: Double): ArrayList<Double> {
    val topLevel = series.maxOfOrNull { it.row }
    val levelCount = (topLevel ?: 0) + 1
    val widths = ArrayList<Double>(levelCount)
    for (level in 0 until levelCount) {
        val onLevel = ArrayList<Tier>()
        for (item in series) {
            if (item.row == level) {
                onLevel.add(item)
            }
        }
        val widest = onLevel.maxOfOrNull { item ->
            item.segments.indices.maxOf { labelWidth(item, it, fontSize) }
        }
        widths.add(widest ?: 0.0)
    }
    return widths
}

/**
 * Each character counts 0.6 * fontSize, plus twice rint(fontSize * 0.4166666666666667) of padding,
 * rounded up to an even dp; fontSize 10 and "1200" give 8 + 24 = 32.
 */
fun labelWidth(series: Tier, index: Int, fontSize: Double): Double {
    val value = series.extentAt(index)
    val text = if (value == Math.floor(value) && Math.abs(value) < 1E15) value.toLong().toString() else value.toString()
    val textWidth = text.length * 0.6 * fontSize
    val two = 2.0
    return Math.ceil((Math.rint(fontSize * 0.4166666666666667) * two + textWidth) / two) * two
}

/**
 * Drops empty groups and keeps only the first of any groups whose points give the same cent keys,
 * in input order through LinkedHashMap; [(0, 10.001)] and [(0, 10.0)] both key to [(0, 1000)], so
 * only the first remains.
 */
fun distinctGroups(groups: ArrayList<*>): List<*> {
    val seen = LinkedHashMap<Any?, Any?>()
    for (item in groups) {
        val group = item as List<*>
        if (!group.isEmpty() && !seen.containsKey(toPointKeys(group))) {
            seen[toPointKeys(group)] = group
        }
    }
    val values: Collection<Any?> = seen.values
    return values.toList()
}

// Repeatedly splices groups into the group containing their outer span until nothing changes.
fun clusterGroups(groups: ArrayList<*>): List<*> {
    val nonEmptyGroups = ArrayList<Any?>()
    for (group in groups) {
        if (!(group as List<*>).isEmpty()) {
            nonEmptyGroups.add(group)
        }
    }
    // Empty groups go first because first() and last() below throw on them.
    var result = distinctGroups(nonEmptyGroups)
    // At most the input size plus one passes; a pass that leaves the cent keys unchanged ends the
    // loop early.
    val maxIterations = groups.size + 1
    var iteration = 0
    while (iteration < maxIterations) {
        val merged = ArrayList<MutableList<Any?>>()
        // Groups are handled in order and each is spliced only into a group already in merged
        // whose interval matches its cent-rounded outer span. [(0, 100)] then [(0, 40), (40, 100)]
        // becomes one group [(0, 40), (40, 100)]; in the reverse order neither matches and both
        // stay.
        for (element in result) {
            val group = element as List<*>
            val firstKey = roundToCents(((group.first() as Pair<*, *>).first as Number).toDouble())
            val lastKey = roundToCents(((group.last() as Pair<*, *>).second as Number).toDouble())
            var target: MutableList<Any?>? = null
            for (candidate in merged) {
                if (candidate.isEmpty()) {
                    continue
                }
                val contains = candidate.any {
                    val point = it as Pair<*, *>
                    roundToCents((point.first as Number).toDouble()) == firstKey &&
                        roundToCents((point.second as Number).toDouble()) == lastKey
                }
                if (contains) {
                    target = candidate
                    break
                }
            }
            if (target != null) {
                var targetIndex = 0
                for (point in target) {
                    point as Pair<*, *>
                    if (roundToCents((point.first as Number).toDouble()) == firstKey &&
                        roundToCents((point.second as Number).toDouble()) == lastKey
                    ) {
                        break
                    }
                    targetIndex++
                }
                if (targetIndex == target.size) {
                    targetIndex = -1
                }
                // The matching interval is replaced at the same index by the group's intervals,
                // and the spliced group is not kept separately.
                target.removeAt(targetIndex)
                target.addAll(targetIndex, group)
                continue
            }
            merged.add(group.toMutableList() as MutableList<Any?>)
        }
        val mergedLists = ArrayList<Any?>(merged.size)
        for (group in merged) {
            mergedLists.add(group.toList())
        }
        val uniqueMerged = distinctGroups(mergedLists)
        val comparableResult = ArrayList<Any?>(uniqueMerged.size)
        for (group in uniqueMerged) {
            comparableResult.add(toPointKeys(group as List<*>))
        }
        val comparableCurrent = ArrayList<Any?>(result.size)
        for (group in result) {
            comparableCurrent.add(toPointKeys(group as List<*>))
        }
        // Convergence is judged on cent keys, so floating noise alone does not force another pass.
        if (comparableResult == comparableCurrent) {
            break
        }
        iteration++
        result = uniqueMerged
    }
    return result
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
    // Tick length and font size scale with gap, 0.28 and 0.6 of it after roundHalfUp, with floors
    // of 2 and 10.
    val tick = maxOf(2.0, (gap * 0.28).roundHalfUp())
    val font = maxOf(10.0, (gap * 0.6).roundHalfUp())
    // Without an explicit value the label shows the difference of the ends, each rounded by
    // roundHalfUp.
    val shown = value ?: (hi.roundHalfUp() - lo.roundHalfUp())
    val text = shown.roundHalfUp().formatDouble()
    // The stroke is m.inset but at least 1; the last width passed is 0.6 of it after roundHalfUp,
    // also at least 1.
    val lineWidth = maxOf(1.0, m.inset)
    // Extension lines run from base to at + tick, and the label is centred on the interval's
    // midpoint, shifted font * 0.6 toward smaller coordinates across the axis; the vertical case
    // swaps x and y and sets the label's flag.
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
    // Tier 0's extension lines start at base and later tiers' at the previous tier's line; lines
    // needs at least as many entries as tiers, and at least one, or indexing throws. With base
    // 100, lines [20, 40, 60] and two tiers: tier 0 at 120 from 100, tier 1 at 140 from 120,
    // overall at 160.
    tiers.forEachIndexed { i, tier ->
        val from = if (i == 0) base else base + lines[i - 1]
        for (span in tier) out += buildChartModel(span, base + lines[i], gap, from, m, horizontal, null)
    }
    // The overall dimension uses labelM in place of gap, so its tick and font sizes can differ
    // from the tiers'.
    out += buildChartModel(0.0 to total, base + lines.last(), labelM, overallBase, m, horizontal, null, overall = true)
    return out
}
