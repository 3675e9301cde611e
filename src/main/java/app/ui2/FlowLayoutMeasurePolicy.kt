package app.ui2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.table.ColumnSpec
import app.table.TableMetrics
import kotlin.math.max

/**
 * Kind 0 (fill the constraints, placement delegated) is compose-ui's, kept in src/lib-halves. Any other kind
 * needs arg to be a List<ColumnSpec> and lays out one table row.
 */
class FlowLayoutMeasurePolicy(
    val kind: Int,
    val arg: Any?,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val measureScope = this
        when (kind) {
            else -> {
                val gap = with(measureScope) { TableMetrics.columnGap.roundToPx() }
                @Suppress("UNCHECKED_CAST")
                val columns = arg as List<ColumnSpec>
                // Width left for the columns once the gaps between them are taken off.
                val available = constraints.maxWidth - (columns.size - 1) * gap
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
                val rowPadding = with(measureScope) { TableMetrics.rowPadding.roundToPx() }
                val minRowHeight = with(measureScope) { TableMetrics.minRowHeight.roundToPx() }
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
                        throw IllegalArgumentException("width and height must be >= 0")
                    }
                    // Fixed constraints: each child gets exactly its width and the row height.
                    measurable.measure(Constraints(width, width, height, height))
                }
                // Reports the full maximum width. PlacementBlock kind 2 then places the children
                // left to right.
                return measureScope.layout(constraints.maxWidth, height, emptyMap()) { PlacementBlock(2, placeables)(this) }
            }
        }
    }
}
