package app.ui2

import app.table.ColumnSpec
import app.table.TableMetrics
import kotlin.math.max

/**
 * With kind 0 the measurement fills the constraints and placement is delegated. Any other kind
 * needs arg to be a List<ColumnSpec> and lays out one table row.
 */
class FlowLayoutMeasurePolicy(
    val kind: Int,
    val arg: Any?,
) : q2.s0_2 {
    override fun b(measureScope: q2.u0_2, measurables: List<q2.r0_2>, constraints: Long): q2.t0_2 {
        when (kind) {
            0 -> {
                val width = p3.a_2.h(constraints)
                val height = p3.a_2.g(constraints)
                val placementBlock = g9.w_2(11, measurables, this)
                return measureScope.B(width, height, emptyMap(), placementBlock)
            }
            else -> {
                val gap = measureScope.R(TableMetrics.columnGap)
                @Suppress("UNCHECKED_CAST")
                val columns = arg as List<ColumnSpec>
                // Width left for the columns once the gaps between them are taken off.
                val available = p3.a_2.h(constraints) - (columns.size - 1) * gap
                // With no columns, or no width left after the gaps, every column gets width 0.
                val widths: List<Int> = if (columns.isNotEmpty() && available > 0) {
                    val targets: List<Double> = if (columns.sumOf { it.preferredWidth } <= available) {
                        // Everything fits: share the free width among the columns that want less than an even share.
                        var share = available.toDouble() / columns.size
                        var settled: List<Double>? = null
                        // Runs at most columns.size rounds. Columns wanting more than the share
                        // keep their preferred width, and the rest split what is left. Example:
                        // available 300, preferred 50, 100, 120 gives shares 100, then 90, then
                        // 80.
                        for (round in 0 until columns.size) {
                            val wide = columns.filter { it.preferredWidth > share }
                            val narrowCount = columns.size - wide.size
                            if (narrowCount == 0) {
                                settled = columns.map { it.preferredWidth.toDouble() }
                                break
                            }
                            share = (available - wide.sumOf { it.preferredWidth }).toDouble() / narrowCount
                        }
                        // Used when the loop ends unsettled. Columns below the share are raised to
                        // it, so the example gives 80, 100, 120, which sums to 300.
                        settled ?: columns.map { max(it.preferredWidth.toDouble(), share) }
                    } else if (columns.sumOf { it.minWidth } < available) {
                        // Too wide: try shrinking only the widest column first.
                        val widestIndex = columns.indices.maxBy { columns[it].preferredWidth }
                        val othersWidth = columns.filterIndexed { index, _ -> index != widestIndex }.sumOf { it.preferredWidth }
                        val remaining = available - othersWidth
                        val widest = columns[widestIndex]
                        // The shrink is accepted only if the widest column keeps at least
                        // max(minWidth, 60% of preferred), using integer division. Preferred 200
                        // and min 100 give a floor of 120.
                        val threshold = widest.preferredWidth * 60 / 100
                        val fitted = if (remaining < max(widest.minWidth, threshold)) {
                            null
                        } else {
                            columns.mapIndexed { index, column ->
                                if (index == widestIndex) remaining.toDouble() else column.preferredWidth.toDouble()
                            }
                        }
                        // Otherwise spread the width above the minimums in proportion to each column's slack.
                        fitted ?: run {
                            // The branch condition guarantees extra > 0. Example: mins 50 and 50,
                            // preferred 100 and 150, available 150 gives 66.67 and 83.33. With
                            // zero slack every column stays at its minimum.
                            val minTotal = columns.sumOf { it.minWidth }
                            val slack = columns.sumOf { it.preferredWidth - it.minWidth }.toDouble()
                            val extra = (available - minTotal).toDouble()
                            columns.map { column ->
                                val share = if (slack <= 0.0) 0.0 else (column.preferredWidth - column.minWidth) * extra / slack
                                column.minWidth + share
                            }
                        }
                    } else {
                        // Not even the minimums fit, so the width is split evenly.
                        columns.map { available.toDouble() / columns.size }
                    }
                    // Truncating 66.67 and 83.33 gives 66 and 83. The remainder of 1 goes to the
                    // first largest target, which ends at 84.
                    val truncated = targets.map { it.toInt() }
                    // The rounding remainder goes to the largest column.
                    val largestIndex = targets.indices.maxBy { targets[it] }
                    val remainder = available - truncated.sum()
                    truncated.mapIndexed { index, width -> if (index == largestIndex) width + remainder else width }
                } else {
                    columns.map { 0 }
                }
                val rowPadding = measureScope.R(TableMetrics.rowPadding)
                val minRowHeight = measureScope.R(TableMetrics.minRowHeight)
                val contentHeight = columns.maxOfOrNull { it.baseHeight + it.lineHeight }
                // The row is at least minRowHeight. With no columns the content height counts as
                // 0.
                val baseHeight = max(minRowHeight, rowPadding + (contentHeight ?: 0))
                // Columns narrower than they want wrap and need room for an extra line.
                val wrapHeight = columns.zip(widths)
                    .filter { (column, width) -> column.preferredWidth > width }
                    .maxOfOrNull { it.first.lineHeight }
                // Only one extra line is added: the tallest lineHeight among the squeezed columns.
                val height = baseHeight + (wrapHeight ?: 0)
                // Even children are the columns, odd children the gaps between them.
                val placeables = measurables.mapIndexedTo(ArrayList(measurables.size)) { index, measurable ->
                    val width = if (index % 2 == 0) widths[index / 2] else gap
                    if (!(width >= 0 && height >= 0)) {
                        p3.k.a("width and height must be >= 0")
                    }
                    // Fixed constraints: each child gets exactly its width and the row height.
                    measurable.e(p3.b_2.h(width, width, height, height))
                }
                // Reports the full maximum width. PlacementBlock kind 2 then places the children
                // left to right.
                return measureScope.B(p3.a_2.h(constraints), height, emptyMap(), PlacementBlock(2, placeables))
            }
        }
    }
}
